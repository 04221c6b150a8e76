/*
 * Stores sale records in the user_sale table and clears that table. The constructor builds an
 * insertion adapter that maps a DBUserSale's fifteen fields onto the columns in query order, and a
 * shared DELETE statement. insert writes one sale per call in its own transaction. deleteAll
 * removes every row in a separate transaction. Amounts and cashback values are bound as strings,
 * each next to its own currency-sign string.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserSale;

@SuppressWarnings("unchecked")
public final class UserSaleDao_Impl implements UserSaleDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DBUserSale> insertionAdapterOfDBUserSale;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public UserSaleDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfDBUserSale = new EntityInsertionAdapter<DBUserSale>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a sale whose id is already stored replaces the stored row. A stored
        // sale can be refreshed through insert.
        return "INSERT OR REPLACE INTO `user_sale` (`id`,`orderId`,`programId`,`programLogoPath`,`saleStamp`,`approveStamp`,`moneyStamp`,`updateStamp`,`amount`,`amountCurrencySign`,`cashback`,`cashbackCurrencySign`,`cashbackRate`,`cashbackRateType`,`statusId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserSale value) {
        // A null sale id binds SQL NULL, because bindString is given only non-null values.
        if (value.getSaleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSaleId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        // programId is bound as a long with no null check. The logo path beside it is an optional
        // string.
        stmt.bindLong(3, value.getProgramId());
        if (value.getProgramLogoPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramLogoPath());
        }
        // The four timestamps (sale, approve, money, update) are bound as longs with no null
        // check. Their order must match parameters 5 to 8 in the query.
        stmt.bindLong(5, value.getSaleStamp());
        stmt.bindLong(6, value.getApproveStamp());
        stmt.bindLong(7, value.getMoneyStamp());
        stmt.bindLong(8, value.getUpdateStamp());
        // The amount and its currency sign are separate nullable strings, and so are the cashback
        // and its sign. Either one can be stored without the other.
        if (value.getAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAmount());
        }
        if (value.getAmountCurrencySign() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAmountCurrencySign());
        }
        if (value.getCashback() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCashback());
        }
        if (value.getCashbackCurrencySign() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCashbackCurrencySign());
        }
        if (value.getCashbackRate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCashbackRate());
        }
        if (value.getCashbackRateType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCashbackRateType());
        }
        stmt.bindLong(15, value.getStatusId());
      }
    };
    // This DELETE statement is compiled once and reused. Each acquire must be paired with a
    // release.
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_sale";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserSale userSale) {
    db.assertNotSuspendingTransaction();
    // The single row commits only if insert returns normally. Otherwise endTransaction rolls it
    // back.
    db.beginTransaction();
    try {
      insertionAdapterOfDBUserSale.insert(userSale);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends. The
    // finally block returns it even on failure.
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
   * This DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
