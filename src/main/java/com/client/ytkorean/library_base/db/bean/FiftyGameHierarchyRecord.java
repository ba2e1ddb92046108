package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached kana line (hierarchy) of the kana game.
 */
@Entity(tableName = "fiftygamehierarchyrecord")
public class FiftyGameHierarchyRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String hierarchyId;
    public String hierarchyName;
    public String icon;
    public int orderIndex;
}
