/*
 * Stores the user's tickets in user_ticket and reads them back joined with topic and status
 * labels, along with a count over lastMessageFromUser. insert replaces a row with the same id,
 * update rewrites a list of rows matched by id, and deleteAll empties the table. Each write opens
 * its own transaction, marks it successful after the statement returns, and ends it in finally, so
 * a failure rolls back. The reads return RxJava Singles whose Callables run the query on
 * subscription and release the pooled query only when finalized.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket;
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicketJoinThemes;

/**
 * DAO for the user's support tickets. The ticket's field list is not a column; its rows go to
 * user_ticket_field through UserTicketFieldDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserTicketDao_Impl implements UserTicketDao {
  private final RoomDatabase __db;

  // Kept so each insert call reuses one compiled INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<DBUserTicket> __insertionAdapterOfDBUserTicket;

  // Used by update to bind each ticket and run the UPDATE once per element.
  private final EntityDeletionOrUpdateAdapter<DBUserTicket> __updateAdapterOfDBUserTicket;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserTicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserTicket = new EntityInsertionAdapter<DBUserTicket>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes: id 1, createStamp 2, themeId 3, statusId 4,
        // lastMessage 5, lastMessageFromUser 6.
        return "INSERT OR REPLACE INTO `user_ticket` (`id`,`createStamp`,`themeId`,`statusId`,`lastMessage`,`lastMessageFromUser`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserTicket value) {
        if (value.getTicketId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicketId());
        }
        // createStamp is a primitive long and is bound with no null check; the joined read sorts
        // on it.
        stmt.bindLong(2, value.getCreateStamp());
        if (value.getThemeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThemeId());
        }
        if (value.getStatusId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatusId());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastMessage());
        }
        // Stored as 1 or 0; getCountTicket sums the rows where this column is 0.
        final int _tmp = value.getLastMessageFromUser() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__updateAdapterOfDBUserTicket = new EntityDeletionOrUpdateAdapter<DBUserTicket>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new id collides with another row's id, SQLite deletes that
        // other row instead of failing. Parameter 7 is the WHERE id, bound from the same
        // getTicketId as parameter 1.
        return "UPDATE OR REPLACE `user_ticket` SET `id` = ?,`createStamp` = ?,`themeId` = ?,`statusId` = ?,`lastMessage` = ?,`lastMessageFromUser` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserTicket value) {
        if (value.getTicketId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicketId());
        }
        stmt.bindLong(2, value.getCreateStamp());
        if (value.getThemeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThemeId());
        }
        if (value.getStatusId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatusId());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastMessage());
        }
        final int _tmp = value.getLastMessageFromUser() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // A null ticket id makes the WHERE compare with NULL, which matches no row, so that ticket
        // changes nothing.
        if (value.getTicketId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTicketId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_ticket";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserTicket userTicket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserTicket.insert(userTicket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is updated in one transaction, so either every update applies or, if one
  // throws, none do. An empty list runs no statement.
  @Override
  public void update(final List<DBUserTicket> listUserTicket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each ticket updates the stored row with its id; a ticket not stored changes nothing.
      __updateAdapterOfDBUserTicket.handleMultiple(listUserTicket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends.
    __db.assertNotSuspendingTransaction();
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
  public Single<List<DBUserTicketJoinThemes>> getAllTicketsWithThemes() {
    // Sorted by createStamp descending, so stamps 100, 300 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * FROM user_ticket INNER JOIN support_topics ON user_ticket.themeId = support_topics.themeId INNER JOIN support_ticket_status ON user_ticket.statusId = support_ticket_status.statusId ORDER BY user_ticket.createStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The theme's label comes from support_topics and the status label from support_ticket_status.
    // A ticket whose theme or status is not stored is left out.
    return RxRoom.createSingle(new Callable<List<DBUserTicketJoinThemes>>() {
      @Override
      public List<DBUserTicketJoinThemes> call() throws Exception {
        // @Transaction: the read runs inside a transaction of its own.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Only six columns of the joined row are read, looked up by name; the themeId and
            // statusId join keys are not carried into the item.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createStamp");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
            final int _cursorIndexOfLastMessageFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageFromUser");
            final int _cursorIndexOfLabelStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "labelStatus");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            // Sized to the row count. No rows gives an empty list rather than an error, unlike the
            // single-row reads.
            final List<DBUserTicketJoinThemes> _result = new ArrayList<DBUserTicketJoinThemes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DBUserTicketJoinThemes _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final long _tmpCreateStamp;
              _tmpCreateStamp = _cursor.getLong(_cursorIndexOfCreateStamp);
              final String _tmpLastMessage;
              if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                _tmpLastMessage = null;
              } else {
                _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
              }
              final boolean _tmpLastMessageFromUser;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLastMessageFromUser);
              _tmpLastMessageFromUser = _tmp != 0;
              final String _tmpLabelStatus;
              if (_cursor.isNull(_cursorIndexOfLabelStatus)) {
                _tmpLabelStatus = null;
              } else {
                _tmpLabelStatus = _cursor.getString(_cursorIndexOfLabelStatus);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              _item = new DBUserTicketJoinThemes(_tmpId,_tmpCreateStamp,_tmpLastMessage,_tmpLastMessageFromUser,_tmpLabelStatus,_tmpLabel);
              _result.add(_item);
            }
            // Set only after every row is mapped. The outer finally ends the transaction after the
            // inner one closes the cursor.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getCountTicket() {
    // Each comparison yields 1 or 0 per row, and SUM adds them: tickets with lastMessageFromUser
    // 0, 1 and 0 give 2.
    final String _sql = "SELECT IFNULL(SUM(lastMessageFromUser = 0), 0) FROM user_ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table has no count of new messages; a ticket whose last message came from support counts
    // as one with a new message. SUM over no rows is NULL, and IFNULL turns it into 0.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate always yields exactly one row, and IFNULL keeps its value non-null, so
          // the EmptyResultSetException below is not reached by this query.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed: the columns map directly to String, long or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
