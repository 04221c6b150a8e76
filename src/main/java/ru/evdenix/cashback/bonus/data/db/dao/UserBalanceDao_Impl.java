/*
 * Keeps the user's balance figures in the user_balance table, with id, waiting and available all
 * stored as strings. insert upserts a single DBUserBalance in one transaction, and deleteAll
 * empties the table. getAll returns an RxJava Single that reads every row, the row added last
 * first, and maps each back to DBUserBalance. All three methods share the RoomDatabase handed to
 * the constructor. An insert with a new id adds a row without removing the others, so getAll can
 * return several rows unless deleteAll runs first.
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

import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance;

/**
 * DAO for the user's balance rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserBalanceDao_Impl implements UserBalanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUserBalance> __insertionAdapterOfDBUserBalance;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserBalanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // getBalanceId feeds the id column. waiting and available are bound with bindString, so they
    // are stored as text, not numbers. A null from any getter becomes SQL NULL.
    this.__insertionAdapterOfDBUserBalance = new EntityInsertionAdapter<DBUserBalance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_balance` (`id`,`waiting`,`available`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserBalance value) {
        if (value.getBalanceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBalanceId());
        }
        if (value.getWaiting() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWaiting());
        }
        if (value.getAvailable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvailable());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_balance";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserBalance userBalance) {
    // The single-row write happens in a transaction. An exception skips setTransactionSuccessful,
    // so endTransaction rolls the row back. A row whose key matches a stored one replaces that row
    // instead of failing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserBalance.insert(userBalance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally. The shared statement is therefore returned even if the delete fails.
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
  public Single<List<DBUserBalance>> getAll() {
    // For example, inserting balances with ids a and then b gives b the higher rowid, so getAll
    // returns [b, a]. The query takes no arguments, and the statement lives until the callable is
    // finalized, so every subscription reruns it.
    final String _sql = "SELECT * FROM user_balance ORDER BY rowid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table has no date column; rowid grows with each insert, so DESC puts the row added last
    // first.
    return RxRoom.createSingle(new Callable<List<DBUserBalance>>() {
      @Override
      public List<DBUserBalance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The Java field balanceId reads from the id column. getColumnIndexOrThrow fails fast if
          // any of the three columns is missing.
          final int _cursorIndexOfBalanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaiting = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final List<DBUserBalance> _result = new ArrayList<DBUserBalance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBUserBalance _item;
            final String _tmpBalanceId;
            if (_cursor.isNull(_cursorIndexOfBalanceId)) {
              _tmpBalanceId = null;
            } else {
              _tmpBalanceId = _cursor.getString(_cursorIndexOfBalanceId);
            }
            final String _tmpWaiting;
            if (_cursor.isNull(_cursorIndexOfWaiting)) {
              _tmpWaiting = null;
            } else {
              _tmpWaiting = _cursor.getString(_cursorIndexOfWaiting);
            }
            final String _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getString(_cursorIndexOfAvailable);
            }
            // Each row is rebuilt with the same three strings it was stored with, nulls included,
            // so callers must handle a null waiting or available.
            _item = new DBUserBalance(_tmpBalanceId,_tmpWaiting,_tmpAvailable);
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
