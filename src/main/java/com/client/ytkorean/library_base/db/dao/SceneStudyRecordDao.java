package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

import io.reactivex.Single;

@Dao
public interface SceneStudyRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(SceneStudyRecord sceneStudyRecord);

    /**
     * The user's record of a scene; the Single fails when there is none.
     */
    @Query("SELECT * FROM scenestudyrecord WHERE sceneId = :sceneId AND userId = :userId")
    Single<SceneStudyRecord> findById(long sceneId, String userId);
}
