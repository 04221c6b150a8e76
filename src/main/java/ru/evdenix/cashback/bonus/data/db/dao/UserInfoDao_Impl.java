/*
 * Stores and reads the user_info table on the Room database passed to the constructor. The
 * constructor prepares three statement holders but runs no SQL: an insertion adapter that replaces
 * any row with the same id, an update adapter that rewrites the row matching the entity's id, and
 * a shared DELETE for the whole table. Each write method opens its own transaction, marks it
 * successful only after its statement returns, and ends it in finally, so an exception rolls the
 * write back. The read returns an RxJava Single that runs the query on subscription and maps the
 * first row into a DBUserInfo.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo;

/**
 * DAO for the signed-in user's info, one row per user.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  // The single database that every adapter, statement and query in this class runs against; set
  // once and shared by all methods.
  private final RoomDatabase __db;

  // Kept for the object's lifetime so each insert call reuses one compiled INSERT statement.
  private final EntityInsertionAdapter<DBUserInfo> __insertionAdapterOfDBUserInfo;

  // Used only by update; handle binds all columns plus the WHERE id and runs the UPDATE.
  private final EntityDeletionOrUpdateAdapter<DBUserInfo> __updateAdapterOfDBUserInfo;

  // Holds the parameterless DELETE; delete acquires it before its transaction and releases it
  // afterwards so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserInfo = new EntityInsertionAdapter<DBUserInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes insert an upsert: when a row with the same id already exists,
        // SQLite deletes it and writes the new one. The column order here fixes the bind indexes
        // below, from id at 1 to emailApproved at 11.
        return "INSERT OR REPLACE INTO `user_info` (`id`,`login`,`email`,`nickname`,`phone`,`isFromSocnet`,`avatarPath`,`isAdmin`,`hasPassword`,`selfLink`,`emailApproved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserInfo value) {
        // Each nullable text field is checked first, so a null value is stored as SQL NULL instead
        // of being passed to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0; for example, isFromSocnet
        // true binds parameter 6 to 1. The read maps any non-zero value back to true.
        final int _tmp = value.isFromSocnet() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getAvatarPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarPath());
        }
        final int _tmp_1 = value.isAdmin() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.getHasPassword() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getSelfLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelfLink());
        }
        final int _tmp_3 = value.getEmailApproved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
      }
    };
    this.__updateAdapterOfDBUserInfo = new EntityDeletionOrUpdateAdapter<DBUserInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint conflict aborts the statement, and the exception leaves
        // update's transaction unmarked so it rolls back. If no row has the entity's id, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `user_info` SET `id` = ?,`login` = ?,`email` = ?,`nickname` = ?,`phone` = ?,`isFromSocnet` = ?,`avatarPath` = ?,`isAdmin` = ?,`hasPassword` = ?,`selfLink` = ?,`emailApproved` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserInfo value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        final int _tmp = value.isFromSocnet() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getAvatarPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarPath());
        }
        final int _tmp_1 = value.isAdmin() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.getHasPassword() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getSelfLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelfLink());
        }
        final int _tmp_3 = value.getEmailApproved() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // Parameter 12 is the WHERE id, bound from the same getUserId as parameter 1, so this path
        // never moves a row to another id. A null id compares with NULL, which matches no row, so
        // nothing is updated.
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
  }

  // Writes one row in its own transaction; the assertion rejects calls made from inside a Room
  // suspending transaction.
  @Override
  public void insert(final DBUserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserInfo.insert(userInfo);
      // Reached only if insert returned normally; otherwise endTransaction in finally rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row whose id equals the entity's. The count of changed rows that handle
  // returns is discarded, so a missing row goes unnoticed.
  @Override
  public void update(final DBUserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties user_info however many rows it holds. The statement is released in finally after the
  // transaction ends, so it goes back to the holder even when the DELETE throws.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Reads the stored user row, mapping its columns into a DBUserInfo.
  @Override
  public Single<DBUserInfo> get() {
    final String _sql = "SELECT * FROM user_info";
    // The query has no bind arguments, hence the count of 0; the pooled object is returned in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the first row is read. An empty table makes the Single fail with
    // EmptyResultSetException.
    return RxRoom.createSingle(new Callable<DBUserInfo>() {
      @Override
      public DBUserInfo call() throws Exception {
        // The false flag reads straight from the database cursor without copying it into memory;
        // the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before any row is read; a missing column
          // throws IllegalArgumentException instead of reading the wrong column.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfIsFromSocnet = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromSocnet");
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfHasPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
          final int _cursorIndexOfSelfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "selfLink");
          final int _cursorIndexOfEmailApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "emailApproved");
          final DBUserInfo _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final boolean _tmpIsFromSocnet;
            final int _tmp;
            // Boolean columns are read as ints: a stored 0 gives false, and any other value gives
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfIsFromSocnet);
            _tmpIsFromSocnet = _tmp != 0;
            final String _tmpAvatarPath;
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _tmpAvatarPath = null;
            } else {
              _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
            }
            final boolean _tmpIsAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp_1 != 0;
            final boolean _tmpHasPassword;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasPassword);
            _tmpHasPassword = _tmp_2 != 0;
            final String _tmpSelfLink;
            if (_cursor.isNull(_cursorIndexOfSelfLink)) {
              _tmpSelfLink = null;
            } else {
              _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
            }
            final boolean _tmpEmailApproved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEmailApproved);
            _tmpEmailApproved = _tmp_3 != 0;
            // The arguments follow DBUserInfo's constructor order, which differs from the order of
            // the lookups above only in naming.
            _result = new DBUserInfo(_tmpUserId,_tmpLogin,_tmpEmail,_tmpNickname,_tmpPhone,_tmpIsFromSocnet,_tmpAvatarPath,_tmpIsAdmin,_tmpHasPassword,_tmpSelfLink,_tmpEmailApproved);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: "+_statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, so every
      // subscription to the same Single reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because each column maps directly to a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
