package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where a user last stopped in a scene: the section and word last opened.
 */
@Entity(tableName = "scenestudyrecord")
public class SceneStudyRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String userId;
    public long sceneId;
    public long sectionId;
    public long wordId;
}
