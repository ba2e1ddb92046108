package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

import io.reactivex.Single;

@Dao
public interface SceneStudyRecordDao {

    Long insert(SceneStudyRecord sceneStudyRecord);

    /**
     * The lookup takes both userId and chapterId, and the result is one record wrapped in a
     * Single, not a list.
     */
    Single<SceneStudyRecord>getRecord(long userId, String chapterId);
}
