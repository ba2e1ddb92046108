package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How far a lesson video of a course was watched, kept until the study time is uploaded.
 */
@Entity(tableName = "coursestudyrecord")
public class CourseStudyRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int lessonId;
    public int lessonIndex;
    public int lessonType;
    public int courseId;
    public int classId;
    public long duration;
    public long position;
    public long studyTime;
    public long studyDuration;
}
