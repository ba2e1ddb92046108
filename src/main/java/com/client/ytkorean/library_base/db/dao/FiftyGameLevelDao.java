package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * insert returns a Long directly, while getAll and deleteAll return a Single.
 */
@Dao
public interface FiftyGameLevelDao {
    Long insert(FiftyGameLevelRecord record);

    Single<List<FiftyGameLevelRecord>> getAll();

    Single<Integer> deleteAll();
}
