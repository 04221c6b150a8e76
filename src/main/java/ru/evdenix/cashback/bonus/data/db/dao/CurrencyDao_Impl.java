/*
 * Writes and clears rows of the Room table `currency`; each row has an id, name, sign and rate,
 * all bound as text. Both methods wrap their one statement in a transaction that commits only if
 * the statement completes. The delete statement is acquired and released around each call so it
 * can be reused.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBCurrency;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDao_Impl implements CurrencyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBCurrency> __insertionAdapterOfDBCurrency;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBCurrency = new EntityInsertionAdapter<DBCurrency>(__db) {
      @Override
      public String createQuery() {
        // Replaces any existing row with the same key, so inserting a currency that is already
        // stored overwrites its name, sign and rate.
        return "INSERT OR REPLACE INTO `currency` (`id`,`name`,`sign`,`rate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCurrency value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCurrencyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrencyName());
        }
        if (value.getCurrencySign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrencySign());
        }
        // The rate is bound as a String, like the other columns, and becomes SQL NULL when its
        // getter returns null.
        if (value.getCurrencyRate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyRate());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM currency";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBCurrency currency) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts one row per call. On an exception setTransactionSuccessful is skipped, and
      // endTransaction rolls the row back.
      __insertionAdapterOfDBCurrency.insert(currency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the whole table in one statement; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty, as every column maps to a String with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
