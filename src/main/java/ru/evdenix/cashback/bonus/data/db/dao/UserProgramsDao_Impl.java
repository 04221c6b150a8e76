/*
 * Keeps a local list of programs, each with an id and a name, in the user_programs table. insert
 * writes a whole list in one transaction and deleteAll clears the table. getAll reads every row on
 * the calling thread. getFilteredUserPrograms returns an RxJava Single that runs a substring
 * search on name each time it is subscribed. Every path maps a row to a DBUserPrograms built from
 * the same two nullable string columns.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms;

@SuppressWarnings("unchecked")
public final class UserProgramsDao_Impl implements UserProgramsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DBUserPrograms> insertionAdapterOfDBUserPrograms;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public UserProgramsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfDBUserPrograms = new EntityInsertionAdapter<DBUserPrograms>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a program whose id is already stored overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `user_programs` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserPrograms value) {
        // Null strings bind SQL NULL because bindString is given only non-null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_programs";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DBUserPrograms> dbUserPrograms) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list commits together. An exception on any element rolls back the elements
      // written before it.
      insertionAdapterOfDBUserPrograms.insert(dbUserPrograms);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DBUserPrograms> getAll() {
    final String _sql = "SELECT * FROM user_programs";
    // The query takes zero arguments. The pooled statement is released in the finally block once
    // the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false and null mean the cursor is used as returned, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // An empty table gives an empty list, never null.
      final List<DBUserPrograms> _result = new ArrayList<DBUserPrograms>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBUserPrograms _item;
        final String _tmpId;
        // A NULL column becomes a null field rather than an exception.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new DBUserPrograms(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<DBUserPrograms>> getFilteredUserPrograms(final String inputText) {
    // The LIKE pattern matches the input anywhere in name. For example, "bo" matches both "Bonus"
    // and "Robot", because SQLite LIKE ignores ASCII case. An empty input becomes '%%' and matches
    // every non-null name. A null input makes the concatenation NULL, so no row matches.
    final String _sql = "SELECT * FROM user_programs where name like '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, when the Single is built. Every subscription then runs the query
    // with that same text.
    int _argIndex = 1;
    if (inputText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inputText);
    }
    // createSingle defers the query until subscription, so nothing runs at the moment
    // getFilteredUserPrograms is called.
    return RxRoom.createSingle(new Callable<List<DBUserPrograms>>() {
      @Override
      public List<DBUserPrograms> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<DBUserPrograms> _result = new ArrayList<DBUserPrograms>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBUserPrograms _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new DBUserPrograms(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays alive so that a later subscription
          // can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage collected, because
        // it may be queried many times.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
