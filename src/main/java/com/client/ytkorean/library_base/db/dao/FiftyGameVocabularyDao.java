package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * insert returns a Long directly, while getAll and deleteAll return a Single.
 */
@Dao
public interface FiftyGameVocabularyDao {
    Long insert(FiftyGameVocabularyRecord record);

    Single<List<FiftyGameVocabularyRecord>> getAll();

    Single<Integer> deleteAll();
}
