/*
 * Writes, clears and reads per-program cash rates in the Room table `program_cash_rate`. Writes
 * run synchronously, and each is wrapped in a transaction that commits only when its statement
 * completes. Reads go through getProgramCashRatesByProgramId, which binds the program id once and
 * returns an RxJava Single. The query runs each time that Single is subscribed to, not when the
 * method is called, and the pooled query is released only when the callable is finalized.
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

import ru.evdenix.cashback.bonus.data.db.entity.DBProgramCashRate;

/**
 * DAO for per-program cash rates. The single and list inserts both replace on a conflicting key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramCashRateDao_Impl implements ProgramCashRateDao {
  private final RoomDatabase __db;

  // Adapter for the single-row insert. Ids are bound as numbers; fix, percent, percentMin and
  // percentMax are bound as text.
  private final EntityInsertionAdapter<DBProgramCashRate> __insertionAdapterOfDBProgramCashRate;

  // Adapter for the list insert, with the same SQL and bind order. Column changes must be mirrored
  // here, in the other adapter and in the cursor mapping.
  private final EntityInsertionAdapter<DBProgramCashRate> __insertionAdapterOfDBProgramCashRateList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgramCashRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBProgramCashRate = new EntityInsertionAdapter<DBProgramCashRate>(__db) {
      @Override
      public String createQuery() {
        // The single-row insert replaces on a conflicting key, the same as the list insert.
        // Inserting an id that already exists overwrites the row.
        return "INSERT OR REPLACE INTO `program_cash_rate` (`id`,`program_id`,`name`,`fix`,`percent`,`percentMin`,`percentMax`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgramCashRate value) {
        // Id and program id are bound with bindLong and no null check, since both getters yield
        // primitive ints.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProgramId());
        if (value.getCashName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCashName());
        }
        // Rate values are kept as strings, so no number parsing happens here; a null getter result
        // becomes SQL NULL.
        if (value.getCashFix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCashFix());
        }
        if (value.getCashPercent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCashPercent());
        }
        if (value.getCashPercentMin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCashPercentMin());
        }
        if (value.getCashPercentMax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCashPercentMax());
        }
      }
    };
    this.__insertionAdapterOfDBProgramCashRateList = new EntityInsertionAdapter<DBProgramCashRate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `program_cash_rate` (`id`,`program_id`,`name`,`fix`,`percent`,`percentMin`,`percentMax`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgramCashRate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProgramId());
        if (value.getCashName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCashName());
        }
        if (value.getCashFix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCashFix());
        }
        if (value.getCashPercent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCashPercent());
        }
        if (value.getCashPercentMin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCashPercentMin());
        }
        if (value.getCashPercentMax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCashPercentMax());
        }
      }
    };
    // Shared DELETE statement. Acquire and release bracket each deleteAll call, so one compiled
    // statement serves all of them.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM program_cash_rate";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBProgramCashRate data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBProgramCashRate.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DBProgramCashRate> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list are inserted in one transaction. If the fourth row of five fails, the
      // first three are rolled back and nothing is kept.
      __insertionAdapterOfDBProgramCashRateList.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every rate for every program, not only one program's rows; the affected-row count
      // is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<DBProgramCashRate>> getProgramCashRatesByProgramId(final int programId) {
    // Filters on program_id. No ORDER BY is given, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM program_cash_rate where program_id = ?";
    // The query has one placeholder, so the pooled query is acquired with an argument count of 1,
    // and the program id is bound to index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    // The callable runs on subscription, on whatever thread the subscription uses. Calling this
    // method alone reads nothing from the database.
    return RxRoom.createSingle(new Callable<List<DBProgramCashRate>>() {
      @Override
      public List<DBProgramCashRate> call() throws Exception {
        // The bound argument is still in place here because the query is not released until the
        // callable is finalized, so each subscription reruns the same query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfCashName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCashFix = CursorUtil.getColumnIndexOrThrow(_cursor, "fix");
          final int _cursorIndexOfCashPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfCashPercentMin = CursorUtil.getColumnIndexOrThrow(_cursor, "percentMin");
          final int _cursorIndexOfCashPercentMax = CursorUtil.getColumnIndexOrThrow(_cursor, "percentMax");
          // An unknown program id gives an empty list, which the Single emits as a normal value.
          final List<DBProgramCashRate> _result = new ArrayList<DBProgramCashRate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBProgramCashRate _item;
            final int _tmpId;
            // Ids are read with getInt, matching their primitive int fields.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProgramId;
            _tmpProgramId = _cursor.getInt(_cursorIndexOfProgramId);
            final String _tmpCashName;
            if (_cursor.isNull(_cursorIndexOfCashName)) {
              _tmpCashName = null;
            } else {
              _tmpCashName = _cursor.getString(_cursorIndexOfCashName);
            }
            final String _tmpCashFix;
            if (_cursor.isNull(_cursorIndexOfCashFix)) {
              _tmpCashFix = null;
            } else {
              _tmpCashFix = _cursor.getString(_cursorIndexOfCashFix);
            }
            final String _tmpCashPercent;
            if (_cursor.isNull(_cursorIndexOfCashPercent)) {
              _tmpCashPercent = null;
            } else {
              _tmpCashPercent = _cursor.getString(_cursorIndexOfCashPercent);
            }
            final String _tmpCashPercentMin;
            if (_cursor.isNull(_cursorIndexOfCashPercentMin)) {
              _tmpCashPercentMin = null;
            } else {
              _tmpCashPercentMin = _cursor.getString(_cursorIndexOfCashPercentMin);
            }
            final String _tmpCashPercentMax;
            if (_cursor.isNull(_cursorIndexOfCashPercentMax)) {
              _tmpCashPercentMax = null;
            } else {
              _tmpCashPercentMax = _cursor.getString(_cursorIndexOfCashPercentMax);
            }
            // Arguments are in the order id, program id, name, fix, percent, percentMin,
            // percentMax, the same order as the insert columns.
            _item = new DBProgramCashRate(_tmpId,_tmpProgramId,_tmpCashName,_tmpCashFix,_tmpCashPercent,_tmpCashPercentMin,_tmpCashPercentMax);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays bound so that a later subscription can
          // run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to its pool once the callable is garbage-collected, which ties the
        // query's lifetime to the Single and not to one run.
        _statement.release();
      }
    });
  }

  // Empty, because ints and strings need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
