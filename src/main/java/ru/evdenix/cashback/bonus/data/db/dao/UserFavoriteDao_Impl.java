/*
 * Keeps the set of favorite ids in the user_favorite table, which has a single favoriteId column.
 * Two insert overloads upsert one DBUserFavorite or a list, each in its own transaction, and
 * deleteAll empties the table. getAll reads every row synchronously on the calling thread and
 * returns a plain List rather than a Single. The methods share the RoomDatabase passed to the
 * constructor, so deleteAll followed by the list insert swaps the whole stored set.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserFavorite;

/**
 * DAO for the ids of the user's favorite programs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserFavoriteDao_Impl implements UserFavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUserFavorite> __insertionAdapterOfDBUserFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // There is one placeholder, favoriteId, bound as SQL NULL when the getter returns null. With
    // OR REPLACE, saving an id that clashes with a stored key overwrites the row instead of
    // failing.
    this.__insertionAdapterOfDBUserFavorite = new EntityInsertionAdapter<DBUserFavorite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_favorite` (`favoriteId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserFavorite value) {
        if (value.getFavoriteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFavoriteId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_favorite";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserFavorite userFavorite) {
    // This is the single-entity overload; the transaction makes its one write all-or-nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserFavorite.insert(userFavorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DBUserFavorite> listUserFavorite) {
    // This is the list overload. Every id is written in one transaction, so a failure rolls back
    // the ids this call already wrote. An empty list writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserFavorite.insert(listUserFavorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The delete statement is shared and reused. Releasing it after endTransaction in finally
    // returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DBUserFavorite> getAll() {
    final String _sql = "SELECT * FROM user_favorite";
    // This read blocks: it runs at once on the caller's thread, and Room's query path refuses the
    // main thread unless the database allows it. No ORDER BY is given, so row order is whatever
    // SQLite returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final List<DBUserFavorite> _result = new ArrayList<DBUserFavorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBUserFavorite _item;
        final String _tmpFavoriteId;
        if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
          _tmpFavoriteId = null;
        } else {
          _tmpFavoriteId = _cursor.getString(_cursorIndexOfFavoriteId);
        }
        _item = new DBUserFavorite(_tmpFavoriteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the Single-based readers, the query object is released right here in finally, after
      // the cursor is closed, because the statement is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
