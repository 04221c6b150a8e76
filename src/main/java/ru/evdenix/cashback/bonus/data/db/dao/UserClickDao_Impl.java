/*
 * Records clicks in the user_click table and can clear them, using the RoomDatabase passed in.
 * insert upserts one DBUserClick inside a transaction, and deleteAll removes all rows. Nothing
 * here reads the table back.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserClick;

/**
 * DAO for the user's clicks to shops.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserClickDao_Impl implements UserClickDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUserClick> __insertionAdapterOfDBUserClick;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserClickDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // clickStamp and programId are passed straight to bindLong with no null check, so a zero is
    // stored as 0, not NULL. clickId and logoURL are strings that become SQL NULL when the getter
    // returns null.
    this.__insertionAdapterOfDBUserClick = new EntityInsertionAdapter<DBUserClick>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_click` (`id`,`clickStamp`,`programId`,`logoURL`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserClick value) {
        if (value.getClickId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClickId());
        }
        stmt.bindLong(2, value.getClickStamp());
        stmt.bindLong(3, value.getProgramId());
        if (value.getLogoURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoURL());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_click";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserClick userClick) {
    // One row goes in per transaction. A failing insert rolls back and leaves the table as it was.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserClick.insert(userClick);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The reusable delete statement is returned in finally after the transaction ends, whether or
    // not the delete succeeded.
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
