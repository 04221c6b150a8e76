/*
 * Writes and clears user_ticket_field, which holds field values that are tied to a ticket through
 * the tickedId text column; there is no read method here. insert and update each take a whole list
 * and apply it inside one transaction, so a failure partway through rolls back every row of that
 * call. deleteAll empties the table the same way.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBTicketField;

/**
 * DAO for the field values of the user's support tickets.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserTicketFieldDao_Impl implements UserTicketFieldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBTicketField> __insertionAdapterOfDBTicketField;

  private final EntityDeletionOrUpdateAdapter<DBTicketField> __updateAdapterOfDBTicketField;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserTicketFieldDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBTicketField = new EntityInsertionAdapter<DBTicketField>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 (a field not stored yet) into NULL, so SQLite assigns the next
        // id of the AUTOINCREMENT column.
        return "INSERT OR REPLACE INTO `user_ticket_field` (`id`,`fieldId`,`tickedId`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBTicketField value) {
        // id is a primitive long, so a field that has not been stored yet carries 0, which the
        // query turns into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFieldId());
        if (value.getTickedId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTickedId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    this.__updateAdapterOfDBTicketField = new EntityDeletionOrUpdateAdapter<DBTicketField>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: a row whose new id is already used by another row replaces that row
        // instead of failing.
        return "UPDATE OR REPLACE `user_ticket_field` SET `id` = ?,`fieldId` = ?,`tickedId` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBTicketField value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFieldId());
        if (value.getTickedId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTickedId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        // The WHERE id comes from the same getId. An id of 0 matches no row, because AUTOINCREMENT
        // ids start at 1, so updating an unsaved field does nothing.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_ticket_field";
        return _query;
      }
    };
  }

  // Each list element is inserted with the same compiled statement inside one transaction; an
  // empty list writes nothing.
  @Override
  public void insert(final List<DBTicketField> listUserTicketField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBTicketField.insert(listUserTicketField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update once per element inside one transaction, matched by each field's id.
  @Override
  public void update(final List<DBTicketField> listUserTicketField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBTicketField.handleMultiple(listUserTicketField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
