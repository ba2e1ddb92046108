/*
 * Backs FiftyGameVocabularyDao with a RoomDatabase for the fiftygamevocabularyrecord table, whose
 * thirteen columns mirror the FiftyGameVocabularyRecord fields from id through itemType. The
 * constructor creates the statement objects once. Each d() override returns its SQL, and each
 * a(stmt, value) override feeds the record into the placeholders in the same column order that
 * getAll reads back. insert runs immediately on the caller's thread, while getAll and deleteAll
 * defer their SQL into the call() of a Callable wrapped in a Single. Every write follows the order
 * database.c(), statement, m() on success, e() in finally; DeleteCallable borrows the same
 * database and delete adapter through its dao field.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FiftyGameVocabularyDao_Impl implements FiftyGameVocabularyDao {
  /**
   * Read both by this class and, through dao.database, by DeleteCallable.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<FiftyGameVocabularyRecord> insertionAdapter;

  /**
   * Its one caller here is DeleteCallable, which deletes by id through it.
   */
  public final EntityDeletionOrUpdateAdapter<FiftyGameVocabularyRecord> deletionOrUpdateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public FiftyGameVocabularyDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FiftyGameVocabularyRecord>(database) {
      @Override
      public String d() {
        // Thirteen columns map to thirteen placeholders in order, and only the first is wrapped in
        // nullif(?, 0). So id 0 is stored as NULL (a fresh rowid when id is an INTEGER PRIMARY
        // KEY), while id 12 is stored as 12 and replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `fiftygamevocabularyrecord` (`id`,`vocabularyId`,`hiraganaWord`,`katakanaWord`,`hiraganaFromImg`,`katakanaFromImg`,`hierarchyId`,`rome`,`audioUrl`,`isLock`,`isReviewed`,`orderNumber`,`itemType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameVocabularyRecord value) {
        stmt.a(1, value.id);
        // Positions 2 to 9 are string fields, each tested for null; a null audioUrl, for example,
        // takes the one-argument call at position 9 instead of passing a value.
        if (value.vocabularyId == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.vocabularyId);
        }
        if (value.hiraganaWord == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.hiraganaWord);
        }
        if (value.katakanaWord == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.katakanaWord);
        }
        if (value.hiraganaFromImg == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.hiraganaFromImg);
        }
        if (value.katakanaFromImg == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.katakanaFromImg);
        }
        if (value.hierarchyId == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.hierarchyId);
        }
        if (value.rome == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.rome);
        }
        if (value.audioUrl == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.audioUrl);
        }
        // The last four fields, isLock, isReviewed, orderNumber and itemType, have no null test
        // and go straight to positions 10 to 13.
        stmt.a(10, value.isLock);
        stmt.a(11, value.isReviewed);
        stmt.a(12, value.orderNumber);
        stmt.a(13, value.itemType);
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<FiftyGameVocabularyRecord>(database) {
      @Override
      public String d() {
        // Only id takes part, so any record carrying the right id deletes that row whatever its
        // other fields hold.
        return "DELETE FROM `fiftygamevocabularyrecord` WHERE `id` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameVocabularyRecord value) {
        stmt.a(1, value.id);
      }
    };
    // Update adapter: created but never kept
    new EntityDeletionOrUpdateAdapter<FiftyGameVocabularyRecord>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `fiftygamevocabularyrecord` SET `id` = ?,`vocabularyId` = ?,`hiraganaWord` = ?,`katakanaWord` = ?,`hiraganaFromImg` = ?,`katakanaFromImg` = ?,`hierarchyId` = ?,`rome` = ?,`audioUrl` = ?,`isLock` = ?,`isReviewed` = ?,`orderNumber` = ?,`itemType` = ? WHERE `id` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameVocabularyRecord value) {
        stmt.a(1, value.id);
        if (value.vocabularyId == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.vocabularyId);
        }
        if (value.hiraganaWord == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.hiraganaWord);
        }
        if (value.katakanaWord == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.katakanaWord);
        }
        if (value.hiraganaFromImg == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.hiraganaFromImg);
        }
        if (value.katakanaFromImg == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.katakanaFromImg);
        }
        if (value.hierarchyId == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.hierarchyId);
        }
        if (value.rome == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.rome);
        }
        if (value.audioUrl == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.audioUrl);
        }
        stmt.a(10, value.isLock);
        stmt.a(11, value.isReviewed);
        stmt.a(12, value.orderNumber);
        stmt.a(13, value.itemType);
        stmt.a(14, value.id);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        // Lacking a WHERE clause, this clears the whole table.
        final String query = "DELETE FROM fiftygamevocabularyrecord";
        return query;
      }
    };
  }

  @Override
  public Long insert(FiftyGameVocabularyRecord record) {
    // b() and c() come before the try, so an exception from either never reaches the finally or
    // e().
    database.b();
    database.c();
    try {
      long _result = insertionAdapter.a(record);
      // m() is reached only after the adapter returns normally; if the insert throws, control
      // passes to e() without it.
      database.m();
      return _result;
    } finally {
      database.e();
    }
  }

  @Override
  public Single<List<FiftyGameVocabularyRecord>> getAll() {
    // Rows sharing an orderNumber have no guaranteed relative order, as the query sorts on that
    // column alone.
    final String _sql = "SELECT * FROM fiftygamevocabularyrecord ORDER BY orderNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 0);
    return RxRoom.a(new Callable<List<FiftyGameVocabularyRecord>>() {
      // Bound to this Callable's garbage collection, so _statement.b() runs once the Callable is
      // unreachable, never at the end of an individual call().
      @Override
      public void finalize() {
        _statement.b();
      }

      @Override
      public List<FiftyGameVocabularyRecord> call() {
        final Cursor _cursor = DBUtil.a(database, _statement, false, null);
        try {
          // All thirteen index values are computed once before the loop and reused for every row.
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfVocabularyId = CursorUtil.a(_cursor, "vocabularyId");
          final int _cursorIndexOfHiraganaWord = CursorUtil.a(_cursor, "hiraganaWord");
          final int _cursorIndexOfKatakanaWord = CursorUtil.a(_cursor, "katakanaWord");
          final int _cursorIndexOfHiraganaFromImg = CursorUtil.a(_cursor, "hiraganaFromImg");
          final int _cursorIndexOfKatakanaFromImg = CursorUtil.a(_cursor, "katakanaFromImg");
          final int _cursorIndexOfHierarchyId = CursorUtil.a(_cursor, "hierarchyId");
          final int _cursorIndexOfRome = CursorUtil.a(_cursor, "rome");
          final int _cursorIndexOfAudioUrl = CursorUtil.a(_cursor, "audioUrl");
          final int _cursorIndexOfIsLock = CursorUtil.a(_cursor, "isLock");
          final int _cursorIndexOfIsReviewed = CursorUtil.a(_cursor, "isReviewed");
          final int _cursorIndexOfOrderNumber = CursorUtil.a(_cursor, "orderNumber");
          final int _cursorIndexOfItemType = CursorUtil.a(_cursor, "itemType");
          // Presized from getCount(); a query with no rows skips the loop and returns this empty
          // list.
          final List<FiftyGameVocabularyRecord> _result = new ArrayList<FiftyGameVocabularyRecord>(_cursor.getCount());
          // Each row becomes a new record object, filled column by column in the same order as the
          // insert's placeholders.
          while(_cursor.moveToNext()) {
            final FiftyGameVocabularyRecord _item;
            _item = new FiftyGameVocabularyRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpVocabularyId;
            _tmpVocabularyId = _cursor.getString(_cursorIndexOfVocabularyId);
            _item.vocabularyId = _tmpVocabularyId;
            final String _tmpHiraganaWord;
            _tmpHiraganaWord = _cursor.getString(_cursorIndexOfHiraganaWord);
            _item.hiraganaWord = _tmpHiraganaWord;
            final String _tmpKatakanaWord;
            _tmpKatakanaWord = _cursor.getString(_cursorIndexOfKatakanaWord);
            _item.katakanaWord = _tmpKatakanaWord;
            final String _tmpHiraganaFromImg;
            _tmpHiraganaFromImg = _cursor.getString(_cursorIndexOfHiraganaFromImg);
            _item.hiraganaFromImg = _tmpHiraganaFromImg;
            final String _tmpKatakanaFromImg;
            _tmpKatakanaFromImg = _cursor.getString(_cursorIndexOfKatakanaFromImg);
            _item.katakanaFromImg = _tmpKatakanaFromImg;
            final String _tmpHierarchyId;
            _tmpHierarchyId = _cursor.getString(_cursorIndexOfHierarchyId);
            _item.hierarchyId = _tmpHierarchyId;
            final String _tmpRome;
            _tmpRome = _cursor.getString(_cursorIndexOfRome);
            _item.rome = _tmpRome;
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            _item.audioUrl = _tmpAudioUrl;
            final int _tmpIsLock;
            _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
            _item.isLock = _tmpIsLock;
            final int _tmpIsReviewed;
            _tmpIsReviewed = _cursor.getInt(_cursorIndexOfIsReviewed);
            _item.isReviewed = _tmpIsReviewed;
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            _item.orderNumber = _tmpOrderNumber;
            final int _tmpItemType;
            _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            _item.itemType = _tmpItemType;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a getter throws midway through the rows.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    // Building the Single runs no SQL; the table is cleared only when call() executes.
    return Single.a(new Callable<Integer>() {
      @Override
      public Integer call() {
        final SupportSQLiteStatement _stmt = deleteAllStatement.a();
        database.c();
        try {
          // The Integer comes from _stmt.i() and is returned only if m() then completes without
          // throwing.
          final Integer _result = _stmt.i();
          database.m();
          return _result;
        } finally {
          database.e();
          // After e(), _stmt goes back to deleteAllStatement, the object whose a() supplied it, on
          // every exit path.
          deleteAllStatement.a(_stmt);
        }
      }
    });
  }

  /**
   * Deletes one record through the delete adapter inside a c()/m()/e() bracket on dao.database.
   * dao and record are plain public fields that must be assigned before call(), since a null dao
   * fails at once with NullPointerException.
   */
  static class DeleteCallable implements Callable<Integer> {
    public FiftyGameVocabularyRecord record;
    public FiftyGameVocabularyDao_Impl dao;

    @Override
    public Integer call() {
      dao.database.c();
      try {
        int _total = 0;
        // _total starts at 0 and adds the adapter's return value, which becomes the Integer result
        // only if m() completes.
        _total += dao.deletionOrUpdateAdapter.a(record);
        dao.database.m();
        return _total;
      } finally {
        dao.database.e();
      }
    }
  }
}
