package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached level of the kana game map.
 */
@Entity(tableName = "fiftygamelevelrecord")
public class FiftyGameLevelRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String levelId;
    public int status;
    public String title;
    public String subTitle;
    public int type;
    public int isLock;
    public int orderNumber;
}
