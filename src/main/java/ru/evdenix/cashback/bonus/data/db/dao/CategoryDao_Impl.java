/*
 * Stores and reads category rows in the Room table `category`, each holding an id, name, alias,
 * integer sort, icon and background. Every write runs inside its own database transaction that
 * commits only when the statement finishes without an exception, so a failed list insert keeps
 * none of its rows. The two insertion adapters and the delete statement are built once in the
 * constructor and reused across calls. getAll acquires a pooled query on each call, maps each
 * cursor row back to a DBCategory, and then closes the cursor and releases the query.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import android.database.Cursor;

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

import ru.evdenix.cashback.bonus.data.db.entity.DBCategory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // Database that every method checks, opens transactions on and queries; all adapters and
  // statements below are bound to it.
  private final RoomDatabase __db;

  // Adapter for the single-row insert; it holds the SQL and the bind order that maps the
  // DBCategory getters onto placeholders 1 to 6.
  private final EntityInsertionAdapter<DBCategory> __insertionAdapterOfDBCategory;

  // Separate adapter for the list insert, with the same SQL and bind order; a column change must
  // be made in both adapters and in getAll.
  private final EntityInsertionAdapter<DBCategory> __insertionAdapterOfDBCategoryList;

  // Reusable compiled DELETE statement; each caller must acquire it before use and release it
  // afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBCategory = new EntityInsertionAdapter<DBCategory>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row whose key matches an existing one removes the old row first,
        // so this insert also serves as an update.
        return "INSERT OR REPLACE INTO `category` (`id`,`name`,`alias`,`sort`,`icon`,`background`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCategory value) {
        // Each nullable String getter is bound as SQL NULL when it returns null. Placeholder
        // numbers follow the column list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryName());
        }
        if (value.getCategoryAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryAlias());
        }
        // Sort is bound without a null check because its getter yields a primitive number.
        stmt.bindLong(4, value.getCategorySort());
        if (value.getCategoryIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryIcon());
        }
        if (value.getCategoryBackground() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryBackground());
        }
      }
    };
    this.__insertionAdapterOfDBCategoryList = new EntityInsertionAdapter<DBCategory>(__db) {
      @Override
      public String createQuery() {
        // Like the single-row insert, the list insert replaces a row whose key already exists, so
        // a duplicate id keeps only the later values.
        return "INSERT OR REPLACE INTO `category` (`id`,`name`,`alias`,`sort`,`icon`,`background`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryName());
        }
        if (value.getCategoryAlias() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryAlias());
        }
        stmt.bindLong(4, value.getCategorySort());
        if (value.getCategoryIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryIcon());
        }
        if (value.getCategoryBackground() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryBackground());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBCategory category) {
    // Throws if called from inside a suspending transaction, so this blocking call must run on a
    // plain thread and not within one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBCategory.insert(category);
      // Marked successful only after the insert returns; an exception skips this line, and
      // endTransaction then rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DBCategory> category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted one after another in the same transaction. With three rows where the
      // third fails, the first two are rolled back too.
      __insertionAdapterOfDBCategoryList.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after
    // endTransaction, so the statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. The affected-row count it returns is not used, and an empty table is
      // not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DBCategory> getAll() {
    // The query has no placeholders, which is why the pooled query is acquired with an argument
    // count of 0.
    final String _sql = "SELECT * FROM category ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread, with no cancellation signal and without
    // copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategoryAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfCategorySort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCategoryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      // Sized to the row count. An empty table yields an empty list, not null.
      final List<DBCategory> _result = new ArrayList<DBCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBCategory _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpCategoryAlias;
        if (_cursor.isNull(_cursorIndexOfCategoryAlias)) {
          _tmpCategoryAlias = null;
        } else {
          _tmpCategoryAlias = _cursor.getString(_cursorIndexOfCategoryAlias);
        }
        final int _tmpCategorySort;
        // Sort is read as a plain int without a null check, which matches the primitive parameter
        // of the DBCategory constructor.
        _tmpCategorySort = _cursor.getInt(_cursorIndexOfCategorySort);
        final String _tmpCategoryIcon;
        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
          _tmpCategoryIcon = null;
        } else {
          _tmpCategoryIcon = _cursor.getString(_cursorIndexOfCategoryIcon);
        }
        final String _tmpCategoryBackground;
        if (_cursor.isNull(_cursorIndexOfCategoryBackground)) {
          _tmpCategoryBackground = null;
        } else {
          _tmpCategoryBackground = _cursor.getString(_cursorIndexOfCategoryBackground);
        }
        // Arguments follow the same column order as the insert: id, name, alias, sort, icon,
        // background.
        _item = new DBCategory(_tmpId,_tmpCategoryName,_tmpCategoryAlias,_tmpCategorySort,_tmpCategoryIcon,_tmpCategoryBackground);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the close and the release sit in finally, so they run on success and also when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because none of these columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
