package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached level row of the kana game's legion screen.
 */
@Entity(tableName = "fiftygamelegionlevelrecord")
public class FiftyGameLegionLevelRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String gcId;
    public int leftIndex;
    public int orderNumber;
}
