/*
 * Declares Room access to fiftygamevocabularyrecord: insert overwrites on conflict and yields a
 * Long, getAll emits all rows in ascending orderNumber order, and deleteAll clears the table,
 * emitting an Integer.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FiftyGameVocabularyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(FiftyGameVocabularyRecord record);

    @Query("SELECT * FROM fiftygamevocabularyrecord ORDER BY orderNumber ASC")
    Single<List<FiftyGameVocabularyRecord>> getAll();

    @Query("DELETE FROM fiftygamevocabularyrecord")
    Single<Integer> deleteAll();
}
