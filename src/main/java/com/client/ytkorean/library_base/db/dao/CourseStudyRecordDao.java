package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * Lesson watch records kept until their study time is uploaded.
 */
@Dao
public interface CourseStudyRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CourseStudyRecord record);

    @Update
    int update(CourseStudyRecord record);

    @Delete
    int delete(CourseStudyRecord record);

    @Query("SELECT * FROM coursestudyrecord ORDER BY id ASC")
    Single<List<CourseStudyRecord>> getAll();

    /** The record of a lesson; the Single fails when there is none. */
    @Query("SELECT * FROM coursestudyrecord WHERE lessonId = :lessonId LIMIT 1")
    Single<CourseStudyRecord> findByLessonId(int lessonId);
}
