package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One community search the user made (the search history), newest by id.
 */
@Entity(tableName = "communitysearchrecord")
public class CommunitySearchRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String content;

    public CommunitySearchRecord() {
    }

    @Ignore
    public CommunitySearchRecord(String content) {
        this.content = content;
    }
}
