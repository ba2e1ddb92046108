package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

import io.reactivex.Single;

import java.util.List;

/**
 * The cached rows of fiftygamelegionlevelrecord: replaced whole each time the game loads them.
 */
@Dao
public interface FiftyGameLegionLevelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(FiftyGameLegionLevelRecord record);

    @Query("SELECT * FROM fiftygamelegionlevelrecord ORDER BY orderNumber ASC")
    Single<List<FiftyGameLegionLevelRecord>> getAll();

    @Query("DELETE FROM fiftygamelegionlevelrecord")
    Single<Integer> deleteAll();
}
