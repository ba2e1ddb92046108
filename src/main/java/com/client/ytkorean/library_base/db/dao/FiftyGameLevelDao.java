/*
 * Declares Room access to fiftygamelevelrecord: insert replaces a conflicting row and returns a
 * Long, getAll emits every row sorted by ascending orderNumber, and deleteAll removes all rows,
 * emitting an Integer.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FiftyGameLevelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(FiftyGameLevelRecord record);

    @Query("SELECT * FROM fiftygamelevelrecord ORDER BY orderNumber ASC")
    Single<List<FiftyGameLevelRecord>> getAll();

    @Query("DELETE FROM fiftygamelevelrecord")
    Single<Integer> deleteAll();
}
