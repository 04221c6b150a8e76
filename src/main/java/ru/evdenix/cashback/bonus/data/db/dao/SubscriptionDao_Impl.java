/*
 * Stores and reads subscription rows in the subscriptions table through the RoomDatabase passed to
 * the constructor. insert upserts a whole list in one transaction, and deleteAll empties the
 * table. get returns an RxJava Single that runs the SELECT when it is subscribed and rebuilds each
 * row as a DBSubscriptions from its id and label. All three methods work on the same database, so
 * calling deleteAll before insert replaces the stored set instead of merging into it.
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

import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions;

/**
 * DAO for the subscriptions the user can choose from.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDao_Impl implements SubscriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBSubscriptions> __insertionAdapterOfDBSubscriptions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id to placeholder 1 and label to placeholder 2, and turns a null getter result into
    // SQL NULL. With OR REPLACE, a row that clashes with a stored key removes the old row instead
    // of failing the insert.
    this.__insertionAdapterOfDBSubscriptions = new EntityInsertionAdapter<DBSubscriptions>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscriptions` (`id`,`label`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSubscriptions value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscriptions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DBSubscriptions> listSubscriptions) {
    // The whole list is written inside one transaction. If any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows this call already
    // wrote. An empty list commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBSubscriptions.insert(listSubscriptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in finally,
    // after endTransaction. This returns the compiled statement for reuse even when the delete
    // throws.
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
  public Single<List<DBSubscriptions>> get() {
    final String _sql = "SELECT * FROM subscriptions ORDER BY rowid";
    // The query has no bind arguments, hence 0. It is released only in the callable's finalize,
    // not after each run, so the same statement serves every subscription to the returned Single
    // until the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table has no type column; rowid keeps the order the server sent the subscriptions in.
    return RxRoom.createSingle(new Callable<List<DBSubscriptions>>() {
      @Override
      public List<DBSubscriptions> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the cursor lacks id or label. An empty table
          // gives an empty list rather than an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final List<DBSubscriptions> _result = new ArrayList<DBSubscriptions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBSubscriptions _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item = new DBSubscriptions(_tmpId,_tmpLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
