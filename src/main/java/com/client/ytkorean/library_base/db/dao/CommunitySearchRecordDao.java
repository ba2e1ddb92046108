package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * The community search history, newest first.
 */
@Dao
public interface CommunitySearchRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CommunitySearchRecord record);

    @Query("SELECT * FROM communitysearchrecord ORDER BY id DESC")
    Single<List<CommunitySearchRecord>> getAll();

    /** The record of this search text; the Single fails when there is none. */
    @Query("SELECT * FROM communitysearchrecord WHERE content = :content LIMIT 1")
    Single<CommunitySearchRecord> findByContent(String content);

    @Query("DELETE FROM communitysearchrecord WHERE content = :content")
    int delete(String content);

    @Query("DELETE FROM communitysearchrecord")
    int deleteAll();
}
