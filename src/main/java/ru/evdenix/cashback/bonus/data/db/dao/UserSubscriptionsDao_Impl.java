/*
 * Keeps the set of subscription ids in the user_subscriptions table, whose only column is id. One
 * insert overload stores a single id and another stores a list, each in its own transaction.
 * deleteAll clears the table and getAll reads it back on the calling thread. All of these paths
 * share one insertion adapter and one compiled DELETE statement, built in the constructor.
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

import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions;

@SuppressWarnings("unchecked")
public final class UserSubscriptionsDao_Impl implements UserSubscriptionsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DBUserSubscriptions> insertionAdapterOfDBUserSubscriptions;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public UserSubscriptionsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfDBUserSubscriptions = new EntityInsertionAdapter<DBUserSubscriptions>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means subscribing to an id that is already stored replaces the existing row.
        return "INSERT OR REPLACE INTO `user_subscriptions` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserSubscriptions value) {
        // A null id binds SQL NULL, because bindString is given only non-null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // This DELETE statement is shared across calls. deleteAll acquires it and always releases it
    // in finally.
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_subscriptions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserSubscriptions userSubscriptions) {
    db.assertNotSuspendingTransaction();
    // The row commits only if insert completes. An exception makes endTransaction roll it back.
    db.beginTransaction();
    try {
      insertionAdapterOfDBUserSubscriptions.insert(userSubscriptions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * This overload takes a list and writes it under one transaction. A duplicate id anywhere in the
   * list replaces the row already stored under that id.
   */
  @Override
  public void insert(final List<DBUserSubscriptions> userSubscriptions) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An empty list executes no inserts, so the transaction commits with nothing changed.
      insertionAdapterOfDBUserSubscriptions.insert(userSubscriptions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. It is released after the transaction
    // closes, even if the delete throws.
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
  public List<DBUserSubscriptions> getAll() {
    final String _sql = "SELECT * FROM user_subscriptions";
    // A zero-argument pooled query is used. It is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false and null mean the cursor is used directly, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The id column index is resolved once, by name. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An empty table returns an empty list, never null.
      final List<DBUserSubscriptions> _result = new ArrayList<DBUserSubscriptions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBUserSubscriptions _item;
        final String _tmpId;
        // A NULL id is read back as a null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new DBUserSubscriptions(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
