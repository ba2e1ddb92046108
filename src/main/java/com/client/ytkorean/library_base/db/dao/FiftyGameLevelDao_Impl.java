/*
 * Carries out FiftyGameLevelDao against a RoomDatabase for the fiftygamelevelrecord table, mapping
 * each FiftyGameLevelRecord field (id, levelId, status, title, subTitle, type, isLock,
 * orderNumber) to a column of the same name. Statement objects are built once in the constructor
 * and kept in final fields that the methods and DeleteCallable share. insert runs its write at
 * once on the caller's thread; getAll and deleteAll return a Single around a Callable whose call()
 * does the reading or deleting. Writes follow one order: database.c(), the statement, m() on
 * success, then e() from finally.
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

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FiftyGameLevelDao_Impl implements FiftyGameLevelDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<FiftyGameLevelRecord> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<FiftyGameLevelRecord> deletionOrUpdateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public FiftyGameLevelDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FiftyGameLevelRecord>(database) {
      @Override
      public String d() {
        // Eight columns and eight placeholders are bound by position. The first goes through
        // nullif(?, 0), so a record whose id is 0 is written with a NULL id. Any other id is
        // written as given and, under OR REPLACE, takes the place of a conflicting row.
        return "INSERT OR REPLACE INTO `fiftygamelevelrecord` (`id`,`levelId`,`status`,`title`,`subTitle`,`type`,`isLock`,`orderNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameLevelRecord value) {
        stmt.a(1, value.id);
        // levelId, title and subTitle are the three fields tested for null, each taking the
        // one-argument call when null; the fields at positions 3, 6, 7 and 8 have no null test.
        if (value.levelId == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.levelId);
        }
        stmt.a(3, value.status);
        if (value.title == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.title);
        }
        if (value.subTitle == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.subTitle);
        }
        stmt.a(6, value.type);
        stmt.a(7, value.isLock);
        stmt.a(8, value.orderNumber);
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<FiftyGameLevelRecord>(database) {
      @Override
      public String d() {
        // Only id is consulted, so deleting a record whose other fields changed since it was read
        // still removes the row with that id.
        return "DELETE FROM `fiftygamelevelrecord` WHERE `id` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameLevelRecord value) {
        stmt.a(1, value.id);
      }
    };
    // Update adapter: created but never kept
    new EntityDeletionOrUpdateAdapter<FiftyGameLevelRecord>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `fiftygamelevelrecord` SET `id` = ?,`levelId` = ?,`status` = ?,`title` = ?,`subTitle` = ?,`type` = ?,`isLock` = ?,`orderNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameLevelRecord value) {
        stmt.a(1, value.id);
        if (value.levelId == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.levelId);
        }
        stmt.a(3, value.status);
        if (value.title == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.title);
        }
        if (value.subTitle == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.subTitle);
        }
        stmt.a(6, value.type);
        stmt.a(7, value.isLock);
        stmt.a(8, value.orderNumber);
        stmt.a(9, value.id);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        // No WHERE clause, so every row is removed.
        final String query = "DELETE FROM fiftygamelevelrecord";
        return query;
      }
    };
  }

  @Override
  public Long insert(FiftyGameLevelRecord record) {
    // Both calls precede the try, so an exception from either skips the finally and e().
    database.b();
    database.c();
    try {
      long _result = insertionAdapter.a(record);
      // Only reached when insertionAdapter.a(record) returns normally; the long is then boxed and
      // returned as the Long result.
      database.m();
      return _result;
    } finally {
      database.e();
    }
  }

  @Override
  public Single<List<FiftyGameLevelRecord>> getAll() {
    // Ordering is by orderNumber only; ties between equal values have no fixed order.
    final String _sql = "SELECT * FROM fiftygamelevelrecord ORDER BY orderNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 0);
    return RxRoom.a(new Callable<List<FiftyGameLevelRecord>>() {
      @Override
      public void finalize() {
        _statement.b();
      }

      @Override
      public List<FiftyGameLevelRecord> call() {
        final Cursor _cursor = DBUtil.a(database, _statement, false, null);
        try {
          // These eight index values are computed once before the loop and reused for every row.
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfLevelId = CursorUtil.a(_cursor, "levelId");
          final int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.a(_cursor, "subTitle");
          final int _cursorIndexOfType = CursorUtil.a(_cursor, "type");
          final int _cursorIndexOfIsLock = CursorUtil.a(_cursor, "isLock");
          final int _cursorIndexOfOrderNumber = CursorUtil.a(_cursor, "orderNumber");
          // getCount() gives the initial capacity; for an empty result the while loop never enters
          // and the empty list is returned.
          final List<FiftyGameLevelRecord> _result = new ArrayList<FiftyGameLevelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiftyGameLevelRecord _item;
            _item = new FiftyGameLevelRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpLevelId;
            _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
            _item.levelId = _tmpLevelId;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.status = _tmpStatus;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpSubTitle;
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            _item.subTitle = _tmpSubTitle;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.type = _tmpType;
            final int _tmpIsLock;
            _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
            _item.isLock = _tmpIsLock;
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            _item.orderNumber = _tmpOrderNumber;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit, including an exception from a getter halfway
          // through the rows.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    // Nothing is deleted when deleteAll returns; the work waits for call().
    return Single.a(new Callable<Integer>() {
      @Override
      public Integer call() {
        final SupportSQLiteStatement _stmt = deleteAllStatement.a();
        database.c();
        try {
          final Integer _result = _stmt.i();
          database.m();
          return _result;
        } finally {
          database.e();
          // Hands _stmt back to deleteAllStatement after e(), pairing with the a() call that
          // produced it.
          deleteAllStatement.a(_stmt);
        }
      }
    });
  }

  /**
   * Runs deletionOrUpdateAdapter.a(record) inside the c()/m()/e() bracket of dao.database. Both
   * fields must be assigned first, since a null dao throws NullPointerException on the first line
   * of call().
   */
  static class DeleteCallable implements Callable<Integer> {
    public FiftyGameLevelRecord record;
    public FiftyGameLevelDao_Impl dao;

    @Override
    public Integer call() {
      dao.database.c();
      try {
        int _total = 0;
        _total += dao.deletionOrUpdateAdapter.a(record);
        dao.database.m();
        return _total;
      } finally {
        dao.database.e();
      }
    }
  }
}
