/*
 * Writes the lines of a sale basket to the user_sale_basket table and clears that table. Reading
 * is done elsewhere. The constructor prepares an insertion adapter that binds the eleven columns
 * of a DBUserSaleBasket, and a shared DELETE statement. insert takes a whole list and writes it
 * under one transaction. deleteAll empties the table in its own transaction.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserSaleBasket;

@SuppressWarnings("unchecked")
public final class UserSaleBasketDao_Impl implements UserSaleBasketDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DBUserSaleBasket> insertionAdapterOfDBUserSaleBasket;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public UserSaleBasketDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfDBUserSaleBasket = new EntityInsertionAdapter<DBUserSaleBasket>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a basketId of 0 into NULL, so SQLite assigns the next row id. Any
        // other value, for example 7, is stored as given, and OR REPLACE overwrites row 7 if it
        // already exists.
        return "INSERT OR REPLACE INTO `user_sale_basket` (`id`,`saleId`,`article`,`name`,`amount`,`price`,`quantity`,`cashbackRate`,`cashbackRateType`,`cashback`,`statusId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserSaleBasket value) {
        // basketId is bound as a long with no null check. The nullif in the query then decides
        // whether it becomes the stored key or a new one.
        stmt.bindLong(1, value.getBasketId());
        // Each nullable string binds SQL NULL when absent, since bindString is given only non-null
        // values.
        if (value.getSaleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSaleId());
        }
        if (value.getArticle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticle());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmount());
        }
        // Price, quantity, cashback rate and cashback are bound as strings, not numbers. SQL
        // comparisons on them follow the rules for text values.
        if (value.getPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrice());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuantity());
        }
        if (value.getCashbackRate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCashbackRate());
        }
        if (value.getCashbackRateType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCashbackRateType());
        }
        if (value.getCashback() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCashback());
        }
        // statusId is bound as a long with no null check. It is parameter 11, matching the last
        // column in the query.
        stmt.bindLong(11, value.getStatusId());
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_sale_basket";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DBUserSaleBasket> listUserSaleBasket) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All lines in the list commit together. A failure on any one of them rolls back the whole
      // basket write.
      insertionAdapterOfDBUserSaleBasket.insert(listUserSaleBasket);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction. It is released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
   * No type converters are needed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
