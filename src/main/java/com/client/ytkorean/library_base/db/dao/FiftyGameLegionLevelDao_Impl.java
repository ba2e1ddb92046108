/*
 * Implements FiftyGameLegionLevelDao over a RoomDatabase for the fiftygamelegionlevelrecord table
 * (id, gcId, leftIndex, orderNumber). The constructor builds each statement object once: its d()
 * override supplies the SQL, and its a(stmt, value) override feeds record fields into the
 * placeholders by position. insert works on the calling thread, whereas getAll and deleteAll only
 * wrap their work in a Callable, so their SQL runs when call() runs. Each write brackets its
 * statement with database.c(), then m() after success and e() in a finally block.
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

import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FiftyGameLegionLevelDao_Impl implements FiftyGameLegionLevelDao {
  /**
   * Shared with DeleteCallable, which reaches it through its dao field.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<FiftyGameLegionLevelRecord> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<FiftyGameLegionLevelRecord> deletionOrUpdateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public FiftyGameLegionLevelDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FiftyGameLegionLevelRecord>(database) {
      @Override
      public String d() {
        // nullif(?, 0) stores an id of 0 as NULL, which SQLite turns into a fresh rowid if id is
        // an INTEGER PRIMARY KEY. An id of 5 is kept as 5 and, under OR REPLACE, displaces the row
        // it conflicts with.
        return "INSERT OR REPLACE INTO `fiftygamelegionlevelrecord` (`id`,`gcId`,`leftIndex`,`orderNumber`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameLegionLevelRecord value) {
        stmt.a(1, value.id);
        // gcId is the only field tested for null; the null case takes the one-argument form
        // instead of passing the value to position 2.
        if (value.gcId == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.gcId);
        }
        stmt.a(3, value.leftIndex);
        stmt.a(4, value.orderNumber);
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<FiftyGameLegionLevelRecord>(database) {
      @Override
      public String d() {
        // Rows are matched by id alone, so the record's other fields play no part.
        return "DELETE FROM `fiftygamelegionlevelrecord` WHERE `id` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameLegionLevelRecord value) {
        stmt.a(1, value.id);
      }
    };
    // Update adapter: created but never kept
    new EntityDeletionOrUpdateAdapter<FiftyGameLegionLevelRecord>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `fiftygamelegionlevelrecord` SET `id` = ?,`gcId` = ?,`leftIndex` = ?,`orderNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, FiftyGameLegionLevelRecord value) {
        stmt.a(1, value.id);
        if (value.gcId == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.gcId);
        }
        stmt.a(3, value.leftIndex);
        stmt.a(4, value.orderNumber);
        stmt.a(5, value.id);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        // Without a WHERE clause every row goes; an empty table is left as is.
        final String query = "DELETE FROM fiftygamelegionlevelrecord";
        return query;
      }
    };
  }

  @Override
  public Long insert(FiftyGameLegionLevelRecord record) {
    // b() and c() sit before the try, so if either throws, the finally block and its e() are never
    // reached.
    database.b();
    database.c();
    try {
      long _result = insertionAdapter.a(record);
      // Reached only when the adapter call returns normally; an exception skips m() and goes
      // straight to e().
      database.m();
      return _result;
    } finally {
      database.e();
    }
  }

  @Override
  public Single<List<FiftyGameLegionLevelRecord>> getAll() {
    // SQLite orders only by orderNumber, so rows sharing a value come back in no fixed order.
    final String _sql = "SELECT * FROM fiftygamelegionlevelrecord ORDER BY orderNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(_sql, 0);
    return RxRoom.a(new Callable<List<FiftyGameLegionLevelRecord>>() {
      // Ties _statement.b() to garbage collection of this Callable rather than to the end of
      // call(), so _statement stays usable for every call().
      @Override
      public void finalize() {
        _statement.b();
      }

      @Override
      public List<FiftyGameLegionLevelRecord> call() {
        final Cursor _cursor = DBUtil.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfGcId = CursorUtil.a(_cursor, "gcId");
          final int _cursorIndexOfLeftIndex = CursorUtil.a(_cursor, "leftIndex");
          final int _cursorIndexOfOrderNumber = CursorUtil.a(_cursor, "orderNumber");
          // Sized by getCount(); when the query returns no rows the loop is skipped and an empty
          // list is returned.
          final List<FiftyGameLegionLevelRecord> _result = new ArrayList<FiftyGameLegionLevelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiftyGameLegionLevelRecord _item;
            _item = new FiftyGameLegionLevelRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpGcId;
            _tmpGcId = _cursor.getString(_cursorIndexOfGcId);
            _item.gcId = _tmpGcId;
            final int _tmpLeftIndex;
            _tmpLeftIndex = _cursor.getInt(_cursorIndexOfLeftIndex);
            _item.leftIndex = _tmpLeftIndex;
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            _item.orderNumber = _tmpOrderNumber;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    // deleteAll runs no SQL itself; the delete happens only when call() is invoked.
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
          deleteAllStatement.a(_stmt);
        }
      }
    });
  }

  /**
   * Deletes one record by id inside its own c()/m()/e() bracket. dao must be set before call(), or
   * dao.database throws NullPointerException.
   */
  static class DeleteCallable implements Callable<Integer> {
    public FiftyGameLegionLevelRecord record;
    public FiftyGameLegionLevelDao_Impl dao;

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
