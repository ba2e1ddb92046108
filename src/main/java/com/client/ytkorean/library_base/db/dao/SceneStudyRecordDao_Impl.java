/*
 * Stores and reads study-progress rows in the scenestudyrecord table through Room. insert binds a
 * SceneStudyRecord into an INSERT OR REPLACE statement and runs it between calls on the shared
 * RoomDatabase. getRecord binds a work id and a user token into a query and wraps the read in an
 * RxJava Single. That query runs when the Single is subscribed, not when getRecord is called, and
 * a missing row reaches the subscriber as an error rather than as null.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SceneStudyRecordDao_Impl implements SceneStudyRecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SceneStudyRecord> __insertionAdapterOfSceneStudyRecord;

  public SceneStudyRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneStudyRecord = new EntityInsertionAdapter<SceneStudyRecord>(__db) {
      @Override
      public String d() {
        // nullif writes an id of 0 as NULL, so a record whose id was never set does not go in with
        // the literal id 0; OR REPLACE makes a row that clashes on a unique column overwrite the
        // old row instead of failing.
        return "INSERT OR REPLACE INTO `scenestudyrecord` (`id`,`userToken`,`workId`,`chapterId`,`sectionId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);
        // A null token is bound explicitly as SQL NULL instead of being handed to bindString.
        if (value.userToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userToken);
        }
        stmt.bindLong(3, value.workId);
        stmt.bindLong(4, value.chapterId);
        stmt.bindLong(5, value.sectionId);
      }
    };
    new EntityDeletionOrUpdateAdapter<SceneStudyRecord>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `scenestudyrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    new EntityDeletionOrUpdateAdapter<SceneStudyRecord>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `scenestudyrecord` SET `id` = ?,`userToken` = ?,`workId` = ?,`chapterId` = ?,`sectionId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);
        if (value.userToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userToken);
        }
        stmt.bindLong(3, value.workId);
        stmt.bindLong(4, value.chapterId);
        stmt.bindLong(5, value.sectionId);
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public Long insert(SceneStudyRecord sceneRecord) {
    // The calls on __db run in a fixed order around the adapter; e() sits in finally so it still
    // runs when the insert throws, while m() is reached only when the insert returns, and the
    // result is handed back after it.
    __db.b();
    __db.c();
    try {
      Long _result = __insertionAdapterOfSceneStudyRecord.a(sceneRecord);
      __db.m();
      return _result;
    } finally {
      __db.e();
    }
  }

  @Override
  public Single<SceneStudyRecord> getRecord(final long workId, final String userId) {
    final String _sql = "SELECT * FROM scenestudyrecord WHERE workId=? AND userToken=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workId);
    _argIndex = 2;
    // A null userId binds NULL, and in SQL userToken=NULL is never true, so such a call always
    // ends in the empty-result error below.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<SceneStudyRecord>() {

      @Override
      public void finalize() {
        _statement.b();
      }

      @Override
      public SceneStudyRecord call() {
        // Runs on each subscription; column positions are looked up by name first, so the mapping
        // does not depend on the column order of SELECT *.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.a(_cursor, "userToken");
          final int _cursorIndexOfWorkId = CursorUtil.a(_cursor, "workId");
          final int _cursorIndexOfChapterId = CursorUtil.a(_cursor, "chapterId");
          final int _cursorIndexOfSectionId = CursorUtil.a(_cursor, "sectionId");
          final SceneStudyRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new SceneStudyRecord();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.userToken = _cursor.getString(_cursorIndexOfUserId);
            _result.workId = _cursor.getLong(_cursorIndexOfWorkId);
            _result.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _result.sectionId = _cursor.getLong(_cursorIndexOfSectionId);
          } else {
            _result = null;
          }
          // No row becomes an EmptyResultSetException, which the Single delivers to onError, so
          // subscribers handle that case instead of checking for null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.a());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
