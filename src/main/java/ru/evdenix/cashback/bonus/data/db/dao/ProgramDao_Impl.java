/*
 * Maps DBProgram objects to rows of the program table and back through Room. The constructor
 * builds two statement adapters and a shared DELETE once; insert, updateProgram and deleteAll
 * reuse them inside explicit transactions, while each read acquires a fresh pooled query, resolves
 * columns by name and builds one DBProgram per row. Booleans travel as 1/0 integers, rateMaxSize
 * as a double and the other fields as nullable strings, in the same eighteen-field order on every
 * path. Every method blocks the calling thread and first checks that it is not inside a suspending
 * Room transaction.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBProgram;

/**
 * DAO for the program table. Each write runs in its own transaction, so it commits or rolls back
 * as one unit.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDao_Impl implements ProgramDao {
  // Database that every statement, transaction and cursor here runs against; the adapters built in
  // the constructor hold the same instance.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE reused by insert, which binds and executes it once per list
  // element.
  private final EntityInsertionAdapter<DBProgram> __insertionAdapterOfDBProgram;

  // Compiled UPDATE reused by updateProgram; its handle call returns how many rows changed.
  private final EntityDeletionOrUpdateAdapter<DBProgram> __updateAdapterOfDBProgram;

  // One compiled DELETE lent out by acquire and taken back by release, so every acquire must be
  // matched by a release, as deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the adapters to the database; no SQL runs until one of the DAO methods is called.
  public ProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBProgram = new EntityInsertionAdapter<DBProgram>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the parameter indexes that bind uses: id is 1, the flag and rate
        // fields are 4 to 8 and currencySign is 18. The property selfLink is stored in column self
        // and relatedLink in related. On a conflict with a stored unique key SQLite deletes the
        // old row and inserts this one, so re-inserting a program overwrites all of its fields.
        return "INSERT OR REPLACE INTO `program` (`id`,`type`,`name`,`noCashback`,`isMobileTrafficAllowed`,`isOneRate`,`rateMaxSize`,`isRateMaxPercent`,`uriCode`,`shortDescription`,`keywords`,`logo`,`mainCategory`,`backgroundImage`,`title`,`self`,`related`,`currencySign`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgram value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // SQLite has no boolean type, so each flag is stored as an integer: true binds 1 and false
        // binds 0, and the readers turn any nonzero value back into true.
        final int _tmp = value.getNoCashback() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isMobileTrafficAllowed() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isOneRate() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // rateMaxSize is bound as a floating value with no null branch; 12.5 is stored as 12.5 and
        // read back with getDouble.
        stmt.bindDouble(7, value.getRateMaxSize());
        final int _tmp_3 = value.isRateMaxPercent() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getUriCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUriCode());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShortDescription());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKeywords());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogo());
        }
        if (value.getMainCategory() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMainCategory());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBackgroundImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        if (value.getSelfLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSelfLink());
        }
        if (value.getRelatedLink() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRelatedLink());
        }
        if (value.getCurrencySign() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrencySign());
        }
      }
    };
    this.__updateAdapterOfDBProgram = new EntityDeletionOrUpdateAdapter<DBProgram>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and backs out its change if a constraint fails, for
        // example if the new id collides with another row. Parameters 1 to 18 set every column in
        // the insert's order and parameter 19 selects the row, so the whole DBProgram is written
        // back, not just the changed fields.
        return "UPDATE OR ABORT `program` SET `id` = ?,`type` = ?,`name` = ?,`noCashback` = ?,`isMobileTrafficAllowed` = ?,`isOneRate` = ?,`rateMaxSize` = ?,`isRateMaxPercent` = ?,`uriCode` = ?,`shortDescription` = ?,`keywords` = ?,`logo` = ?,`mainCategory` = ?,`backgroundImage` = ?,`title` = ?,`self` = ?,`related` = ?,`currencySign` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgram value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp = value.getNoCashback() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isMobileTrafficAllowed() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isOneRate() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindDouble(7, value.getRateMaxSize());
        final int _tmp_3 = value.isRateMaxPercent() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getUriCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUriCode());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShortDescription());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKeywords());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogo());
        }
        if (value.getMainCategory() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMainCategory());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBackgroundImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle());
        }
        if (value.getSelfLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSelfLink());
        }
        if (value.getRelatedLink() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRelatedLink());
        }
        if (value.getCurrencySign() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrencySign());
        }
        // The WHERE id takes the same value as the SET id, so updateProgram cannot move a program
        // to a new id. A null id binds NULL, and id = NULL is never true in SQL, so then nothing
        // is updated.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
    // Statement that empties the table; deleteAll borrows and returns it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM program";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DBProgram> listProgram) {
    // Room rejects this blocking call when it is made from a coroutine holding a suspending
    // transaction; the check runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction. A program whose id is already stored
      // is replaced.
      __insertionAdapterOfDBProgram.insert(listProgram);
      // Marks the transaction to commit. If insert throws first, this is skipped and
      // endTransaction rolls back every row of the list; an empty list commits with no change.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProgram(final DBProgram listProgram) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches the stored row by id. No row with that id means nothing changes.
      __updateAdapterOfDBProgram.handle(listProgram);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction begins and returned in finally after it ends, so the
    // statement goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it affects zero rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DBProgram> getAll() {
    final String _sql = "SELECT * FROM program";
    // Takes a query object from Room's pool sized for zero arguments; release in the finally block
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied and the null means the query cannot be cancelled;
    // the cursor is read fully and closed before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once per query, not per row; a missing column throws
      // IllegalArgumentException before any row is read. The properties selfLink and relatedLink
      // come from the columns self and related.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNoCashback = CursorUtil.getColumnIndexOrThrow(_cursor, "noCashback");
      final int _cursorIndexOfIsMobileTrafficAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileTrafficAllowed");
      final int _cursorIndexOfIsOneRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneRate");
      final int _cursorIndexOfRateMaxSize = CursorUtil.getColumnIndexOrThrow(_cursor, "rateMaxSize");
      final int _cursorIndexOfIsRateMaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateMaxPercent");
      final int _cursorIndexOfUriCode = CursorUtil.getColumnIndexOrThrow(_cursor, "uriCode");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfMainCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategory");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfRelatedLink = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfCurrencySign = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySign");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<DBProgram> _result = new ArrayList<DBProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProgram _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Flags read back as integers: 1 gives true, 0 gives false, and any other nonzero value
        // also gives true.
        final boolean _tmpNoCashback;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoCashback);
        _tmpNoCashback = _tmp != 0;
        final boolean _tmpIsMobileTrafficAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMobileTrafficAllowed);
        _tmpIsMobileTrafficAllowed = _tmp_1 != 0;
        final boolean _tmpIsOneRate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOneRate);
        _tmpIsOneRate = _tmp_2 != 0;
        final double _tmpRateMaxSize;
        _tmpRateMaxSize = _cursor.getDouble(_cursorIndexOfRateMaxSize);
        final boolean _tmpIsRateMaxPercent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRateMaxPercent);
        _tmpIsRateMaxPercent = _tmp_3 != 0;
        final String _tmpUriCode;
        if (_cursor.isNull(_cursorIndexOfUriCode)) {
          _tmpUriCode = null;
        } else {
          _tmpUriCode = _cursor.getString(_cursorIndexOfUriCode);
        }
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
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
        final String _tmpMainCategory;
        if (_cursor.isNull(_cursorIndexOfMainCategory)) {
          _tmpMainCategory = null;
        } else {
          _tmpMainCategory = _cursor.getString(_cursorIndexOfMainCategory);
        }
        final String _tmpBackgroundImage;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSelfLink;
        if (_cursor.isNull(_cursorIndexOfSelfLink)) {
          _tmpSelfLink = null;
        } else {
          _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
        }
        final String _tmpRelatedLink;
        if (_cursor.isNull(_cursorIndexOfRelatedLink)) {
          _tmpRelatedLink = null;
        } else {
          _tmpRelatedLink = _cursor.getString(_cursorIndexOfRelatedLink);
        }
        final String _tmpCurrencySign;
        if (_cursor.isNull(_cursorIndexOfCurrencySign)) {
          _tmpCurrencySign = null;
        } else {
          _tmpCurrencySign = _cursor.getString(_cursorIndexOfCurrencySign);
        }
        // Argument order must match DBProgram's constructor; a column added to the entity needs a
        // matching index lookup, read and argument here, in the two other readers and in both bind
        // methods.
        _item = new DBProgram(_tmpId,_tmpType,_tmpName,_tmpNoCashback,_tmpIsMobileTrafficAllowed,_tmpIsOneRate,_tmpRateMaxSize,_tmpIsRateMaxPercent,_tmpUriCode,_tmpShortDescription,_tmpKeywords,_tmpLogo,_tmpMainCategory,_tmpBackgroundImage,_tmpTitle,_tmpSelfLink,_tmpRelatedLink,_tmpCurrencySign);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled query released on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBProgram> getProgramWithFilterByCategory(final int categoryId) {
    // The inner join keeps only programs that have a row in join_program_category with the given
    // category_id; for an inner join, category_id = ? in the ON clause filters the same way a
    // WHERE would. The unqualified program_id refers to the join table, since program has no such
    // column. DISTINCT compares whole joined rows, so it collapses a program only when its link
    // rows are identical too.
    final String _sql = "SELECT DISTINCT * FROM program INNER JOIN join_program_category ON program.id = program_id AND category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryId fills the single placeholder at index 1; for example 7 returns the programs
    // linked to category 7.
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    // The join adds category_id and program_id to each row. Program columns are read by name,
    // so the extra columns are ignored.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNoCashback = CursorUtil.getColumnIndexOrThrow(_cursor, "noCashback");
      final int _cursorIndexOfIsMobileTrafficAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileTrafficAllowed");
      final int _cursorIndexOfIsOneRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneRate");
      final int _cursorIndexOfRateMaxSize = CursorUtil.getColumnIndexOrThrow(_cursor, "rateMaxSize");
      final int _cursorIndexOfIsRateMaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateMaxPercent");
      final int _cursorIndexOfUriCode = CursorUtil.getColumnIndexOrThrow(_cursor, "uriCode");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfMainCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategory");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfRelatedLink = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfCurrencySign = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySign");
      // A category with no linked programs gives an empty list.
      final List<DBProgram> _result = new ArrayList<DBProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProgram _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpNoCashback;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoCashback);
        _tmpNoCashback = _tmp != 0;
        final boolean _tmpIsMobileTrafficAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMobileTrafficAllowed);
        _tmpIsMobileTrafficAllowed = _tmp_1 != 0;
        final boolean _tmpIsOneRate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOneRate);
        _tmpIsOneRate = _tmp_2 != 0;
        final double _tmpRateMaxSize;
        _tmpRateMaxSize = _cursor.getDouble(_cursorIndexOfRateMaxSize);
        final boolean _tmpIsRateMaxPercent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRateMaxPercent);
        _tmpIsRateMaxPercent = _tmp_3 != 0;
        final String _tmpUriCode;
        if (_cursor.isNull(_cursorIndexOfUriCode)) {
          _tmpUriCode = null;
        } else {
          _tmpUriCode = _cursor.getString(_cursorIndexOfUriCode);
        }
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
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
        final String _tmpMainCategory;
        if (_cursor.isNull(_cursorIndexOfMainCategory)) {
          _tmpMainCategory = null;
        } else {
          _tmpMainCategory = _cursor.getString(_cursorIndexOfMainCategory);
        }
        final String _tmpBackgroundImage;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSelfLink;
        if (_cursor.isNull(_cursorIndexOfSelfLink)) {
          _tmpSelfLink = null;
        } else {
          _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
        }
        final String _tmpRelatedLink;
        if (_cursor.isNull(_cursorIndexOfRelatedLink)) {
          _tmpRelatedLink = null;
        } else {
          _tmpRelatedLink = _cursor.getString(_cursorIndexOfRelatedLink);
        }
        final String _tmpCurrencySign;
        if (_cursor.isNull(_cursorIndexOfCurrencySign)) {
          _tmpCurrencySign = null;
        } else {
          _tmpCurrencySign = _cursor.getString(_cursorIndexOfCurrencySign);
        }
        // When DISTINCT does not collapse them, a program linked to the category by two different
        // rows appears twice in the result.
        _item = new DBProgram(_tmpId,_tmpType,_tmpName,_tmpNoCashback,_tmpIsMobileTrafficAllowed,_tmpIsOneRate,_tmpRateMaxSize,_tmpIsRateMaxPercent,_tmpUriCode,_tmpShortDescription,_tmpKeywords,_tmpLogo,_tmpMainCategory,_tmpBackgroundImage,_tmpTitle,_tmpSelfLink,_tmpRelatedLink,_tmpCurrencySign);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBProgram getProgramById(final int programID) {
    // Returns at most one program: only the first row is read even if several match.
    final String _sql = "SELECT * FROM program WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // programID fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, programID);
    __db.assertNotSuspendingTransaction();
    // The int is compared with the TEXT id column, so SQLite compares it as text.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNoCashback = CursorUtil.getColumnIndexOrThrow(_cursor, "noCashback");
      final int _cursorIndexOfIsMobileTrafficAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobileTrafficAllowed");
      final int _cursorIndexOfIsOneRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneRate");
      final int _cursorIndexOfRateMaxSize = CursorUtil.getColumnIndexOrThrow(_cursor, "rateMaxSize");
      final int _cursorIndexOfIsRateMaxPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateMaxPercent");
      final int _cursorIndexOfUriCode = CursorUtil.getColumnIndexOrThrow(_cursor, "uriCode");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfMainCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategory");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfRelatedLink = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfCurrencySign = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySign");
      final DBProgram _result;
      // moveToFirst is false when nothing matched, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpNoCashback;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNoCashback);
        _tmpNoCashback = _tmp != 0;
        final boolean _tmpIsMobileTrafficAllowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMobileTrafficAllowed);
        _tmpIsMobileTrafficAllowed = _tmp_1 != 0;
        final boolean _tmpIsOneRate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOneRate);
        _tmpIsOneRate = _tmp_2 != 0;
        final double _tmpRateMaxSize;
        _tmpRateMaxSize = _cursor.getDouble(_cursorIndexOfRateMaxSize);
        final boolean _tmpIsRateMaxPercent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRateMaxPercent);
        _tmpIsRateMaxPercent = _tmp_3 != 0;
        final String _tmpUriCode;
        if (_cursor.isNull(_cursorIndexOfUriCode)) {
          _tmpUriCode = null;
        } else {
          _tmpUriCode = _cursor.getString(_cursorIndexOfUriCode);
        }
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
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
        final String _tmpMainCategory;
        if (_cursor.isNull(_cursorIndexOfMainCategory)) {
          _tmpMainCategory = null;
        } else {
          _tmpMainCategory = _cursor.getString(_cursorIndexOfMainCategory);
        }
        final String _tmpBackgroundImage;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSelfLink;
        if (_cursor.isNull(_cursorIndexOfSelfLink)) {
          _tmpSelfLink = null;
        } else {
          _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
        }
        final String _tmpRelatedLink;
        if (_cursor.isNull(_cursorIndexOfRelatedLink)) {
          _tmpRelatedLink = null;
        } else {
          _tmpRelatedLink = _cursor.getString(_cursorIndexOfRelatedLink);
        }
        final String _tmpCurrencySign;
        if (_cursor.isNull(_cursorIndexOfCurrencySign)) {
          _tmpCurrencySign = null;
        } else {
          _tmpCurrencySign = _cursor.getString(_cursorIndexOfCurrencySign);
        }
        _result = new DBProgram(_tmpId,_tmpType,_tmpName,_tmpNoCashback,_tmpIsMobileTrafficAllowed,_tmpIsOneRate,_tmpRateMaxSize,_tmpIsRateMaxPercent,_tmpUriCode,_tmpShortDescription,_tmpKeywords,_tmpLogo,_tmpMainCategory,_tmpBackgroundImage,_tmpTitle,_tmpSelfLink,_tmpRelatedLink,_tmpCurrencySign);
      } else {
        // No match gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a SQLite type without a TypeConverter: strings, 1/0 flags
  // and a double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
