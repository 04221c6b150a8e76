/*
 * Writes and clears the user_notify table, with no read method here. insert replaces any
 * notification that has the same id, and deleteAll empties the table. Each method runs in its own
 * transaction, marked successful only after its statement returns, so a failure rolls back.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserNotify;

/**
 * DAO for the user's notifications.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserNotifyDao_Impl implements UserNotifyDao {
  private final RoomDatabase __db;

  // Kept so every insert reuses one compiled INSERT statement.
  private final EntityInsertionAdapter<DBUserNotify> __insertionAdapterOfDBUserNotify;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserNotifyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserNotify = new EntityInsertionAdapter<DBUserNotify>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes: id 1, dateStamp 2, title 3, body 4, isReaded 5.
        return "INSERT OR REPLACE INTO `user_notify` (`id`,`dateStamp`,`title`,`body`,`isReaded`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserNotify value) {
        if (value.getNotifyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNotifyId());
        }
        // dateStamp is a primitive long and is bound directly, with no null check.
        stmt.bindLong(2, value.getDateStamp());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody());
        }
        // isReaded is stored as 1 when true and 0 when false.
        final int _tmp = value.isReaded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // One parameterless statement that every deleteAll call reuses.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_notify";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserNotify userNotify) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserNotify.insert(userNotify);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released in finally after it ends, so it
  // returns to the holder even if the DELETE throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
