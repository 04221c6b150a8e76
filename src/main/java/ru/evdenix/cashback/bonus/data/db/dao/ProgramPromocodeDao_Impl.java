/*
 * Stores and reads DBProgramPromocode rows in program_promocodes through Room. Writes are
 * blocking: both insert overloads share one INSERT OR REPLACE adapter and deleteAll borrows a
 * shared DELETE, each inside its own transaction that commits only if the statement succeeds. The
 * read instead returns an RxJava Single whose Callable runs the query when subscribed and maps
 * each row into a DBProgramPromocode, with flags as 1/0 integers, promocode_id as an int and
 * dateTo as a long.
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

import ru.evdenix.cashback.bonus.data.db.entity.DBProgramPromocode;

/**
 * DAO for the program_promocodes table, which holds each promocode with its program's info.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramPromocodeDao_Impl implements ProgramPromocodeDao {
  // Database shared by the adapter, the DELETE and the Single's query.
  private final RoomDatabase __db;

  // Used by both insert overloads; the list overload executes it once per element.
  private final EntityInsertionAdapter<DBProgramPromocode> __insertionAdapterOfDBProgramPromocode;

  // Compiled DELETE borrowed by deleteAll with acquire and given back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgramPromocodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBProgramPromocode = new EntityInsertionAdapter<DBProgramPromocode>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the indexes in bind: promocode_id is 1, dateTo is 7 and
        // isMobileTrafficAllowed is 14. The properties promoTitle, promoShortDescription,
        // promoFullDescription and promoDateTo are stored in title, shortDescription,
        // fullDescription and dateTo. A row that conflicts with a stored unique key is replaced.
        return "INSERT OR REPLACE INTO `program_promocodes` (`promocode_id`,`program_id`,`title`,`shortDescription`,`fullDescription`,`promocode`,`dateTo`,`name`,`isOneRate`,`rateMaxSize`,`isRateMaxPercent`,`keywords`,`logo`,`isMobileTrafficAllowed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgramPromocode value) {
        // promocodeId here and promoDateTo at index 7 are primitives, bound directly with no NULL
        // branch.
        stmt.bindLong(1, value.getPromocodeId());
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
        if (value.getPromoTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPromoTitle());
        }
        if (value.getPromoShortDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPromoShortDescription());
        }
        if (value.getPromoFullDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPromoFullDescription());
        }
        if (value.getPromocode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPromocode());
        }
        stmt.bindLong(7, value.getPromoDateTo());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        // Flags are stored as integers, true as 1 and false as 0, and any nonzero value reads back
        // as true.
        final int _tmp = value.isOneRate() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindDouble(10, value.getRateMaxSize());
        final int _tmp_1 = value.isRateMaxPercent() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getKeywords() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKeywords());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogo());
        }
        final int _tmp_2 = value.isMobileTrafficAllowed() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM program_promocodes";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DBProgramPromocode> data) {
    // The whole list is written in one transaction, so a failure part way leaves none of it; an
    // empty list commits with no change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBProgramPromocode.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DBProgramPromocode data) {
    // Same adapter and conflict rule as the list overload, for one row in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBProgramPromocode.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction and released in finally, so the statement returns for reuse
    // even when the delete fails.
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
  public Single<List<DBProgramPromocode>> getProgramPromocodesByProgramId(final int programId) {
    final String _sql = "SELECT * FROM program_promocodes WHERE program_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    // The argument is bound now; the query runs on each subscription.
    return RxRoom.createSingle(new Callable<List<DBProgramPromocode>>() {
      @Override
      public List<DBProgramPromocode> call() throws Exception {
        // Runs on the subscribing thread at each subscription, so callers choose the thread with
        // subscribeOn.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPromocodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode_id");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfPromoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPromoShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final int _cursorIndexOfPromoFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescription");
          final int _cursorIndexOfPromocode = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode");
          final int _cursorIndexOfPromoDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsOneRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneRate");
          final int _cursorIndexOfRateMaxSize = CursorUtil.getColumnIndexOrThrow(_cursor, "rateMaxSize");
          final int _cursorIndexOfIsRateMaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateMaxPercent");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsMobileTrafficAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileTrafficAllowed");
          // A program with no promocodes gives an empty list as the Single's value, not an error.
          final List<DBProgramPromocode> _result = new ArrayList<DBProgramPromocode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBProgramPromocode _item;
            final int _tmpPromocodeId;
            _tmpPromocodeId = _cursor.getInt(_cursorIndexOfPromocodeId);
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final String _tmpPromoTitle;
            if (_cursor.isNull(_cursorIndexOfPromoTitle)) {
              _tmpPromoTitle = null;
            } else {
              _tmpPromoTitle = _cursor.getString(_cursorIndexOfPromoTitle);
            }
            final String _tmpPromoShortDescription;
            if (_cursor.isNull(_cursorIndexOfPromoShortDescription)) {
              _tmpPromoShortDescription = null;
            } else {
              _tmpPromoShortDescription = _cursor.getString(_cursorIndexOfPromoShortDescription);
            }
            final String _tmpPromoFullDescription;
            if (_cursor.isNull(_cursorIndexOfPromoFullDescription)) {
              _tmpPromoFullDescription = null;
            } else {
              _tmpPromoFullDescription = _cursor.getString(_cursorIndexOfPromoFullDescription);
            }
            final String _tmpPromocode;
            if (_cursor.isNull(_cursorIndexOfPromocode)) {
              _tmpPromocode = null;
            } else {
              _tmpPromocode = _cursor.getString(_cursorIndexOfPromocode);
            }
            final long _tmpPromoDateTo;
            _tmpPromoDateTo = _cursor.getLong(_cursorIndexOfPromoDateTo);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsOneRate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOneRate);
            _tmpIsOneRate = _tmp != 0;
            final double _tmpRateMaxSize;
            _tmpRateMaxSize = _cursor.getDouble(_cursorIndexOfRateMaxSize);
            final boolean _tmpIsRateMaxPercent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRateMaxPercent);
            _tmpIsRateMaxPercent = _tmp_1 != 0;
            final String _tmpKeywords;
            if (_cursor.isNull(_cursorIndexOfKeywords)) {
              _tmpKeywords = null;
            } else {
              _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsMobileTrafficAllowed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMobileTrafficAllowed);
            _tmpIsMobileTrafficAllowed = _tmp_2 != 0;
            // Argument order must match DBProgramPromocode's constructor and the column order used
            // by the insert.
            _item = new DBProgramPromocode(_tmpPromocodeId,_tmpProgramId,_tmpPromoTitle,_tmpPromoShortDescription,_tmpPromoFullDescription,_tmpPromocode,_tmpPromoDateTo,_tmpName,_tmpIsOneRate,_tmpRateMaxSize,_tmpIsRateMaxPercent,_tmpKeywords,_tmpLogo,_tmpIsMobileTrafficAllowed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement stays alive for the next
          // subscription.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every field maps directly to a SQLite type: strings, integers and a double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
