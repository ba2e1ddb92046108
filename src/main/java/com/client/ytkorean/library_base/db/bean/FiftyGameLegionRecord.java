package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached legion (a group of game levels) of the kana game.
 */
@Entity(tableName = "fiftygamelegionrecord")
public class FiftyGameLegionRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String legionId;
    public String gcId;
    public String name;
    public String backImg;
    public int isLock;
    public String ikon;
    public String unIkon;
    public int status;
    public int exerciseType;
    public int orderNumber;
}
