package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * The cached rows of fiftygamelegionrecord: replaced whole each time the game loads them.
 */
@Dao
public interface FiftyGameLegionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(FiftyGameLegionRecord record);

    @Query("SELECT * FROM fiftygamelegionrecord ORDER BY orderNumber ASC")
    Single<List<FiftyGameLegionRecord>> getAll();

    @Query("DELETE FROM fiftygamelegionrecord")
    Single<Integer> deleteAll();
}
