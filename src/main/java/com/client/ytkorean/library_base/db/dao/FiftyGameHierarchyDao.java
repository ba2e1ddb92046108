package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * The cached rows of fiftygamehierarchyrecord: replaced whole each time the game loads them.
 */
@Dao
public interface FiftyGameHierarchyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(FiftyGameHierarchyRecord record);

    @Query("SELECT * FROM fiftygamehierarchyrecord ORDER BY orderIndex ASC")
    Single<List<FiftyGameHierarchyRecord>> getAll();

    @Query("DELETE FROM fiftygamehierarchyrecord")
    Single<Integer> deleteAll();
}
