/*
 * Writes payout records into the user_payout table and clears that table, using the Room database
 * passed to the constructor. The constructor builds two reusable statements: an insertion adapter
 * that binds a DBUserPayout's seven columns in query order, and a shared DELETE statement. insert
 * and deleteAll each run their statement in a transaction on the calling thread. Each first checks
 * that it is not called from inside a suspending transaction.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserPayout;

@SuppressWarnings("unchecked")
public final class UserPayoutDao_Impl implements UserPayoutDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DBUserPayout> insertionAdapterOfDBUserPayout;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public UserPayoutDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfDBUserPayout = new EntityInsertionAdapter<DBUserPayout>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a payout id that is already stored replaces that row.
        // The existing row is overwritten with the new values.
        return "INSERT OR REPLACE INTO `user_payout` (`id`,`payoutStamp`,`account`,`amount`,`commission`,`targetId`,`statusId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserPayout value) {
        // bindString is given only non-null values. A null id binds SQL NULL instead, and the same
        // pattern is used for account, amount and commission.
        if (value.getPayoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPayoutId());
        }
        // payoutStamp, targetId and statusId are bound as longs with no null check. Parameter
        // numbers must follow the column order in the query above.
        stmt.bindLong(2, value.getPayoutStamp());
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmount());
        }
        if (value.getCommission() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommission());
        }
        stmt.bindLong(6, value.getTargetId());
        stmt.bindLong(7, value.getStatusId());
      }
    };
    // This statement is compiled once and shared. Callers must pair each acquire with a release so
    // that it can be reused.
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_payout";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserPayout userPayout) {
    db.assertNotSuspendingTransaction();
    // The row is committed only if setTransactionSuccessful is reached. If insert throws,
    // endTransaction in the finally block rolls it back.
    db.beginTransaction();
    try {
      insertionAdapterOfDBUserPayout.insert(userPayout);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. It is released after endTransaction,
    // so it is returned for reuse even when the delete fails.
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

  /**
   * Room needs no type converters for this DAO, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
