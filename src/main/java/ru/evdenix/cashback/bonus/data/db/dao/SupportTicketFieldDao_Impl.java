/*
 * Writes and clears rows of the support_topic_fields table, each holding an id, a field type and a
 * label taken from a DBSupportTicketField. Only writes are offered: insert upserts a list in one
 * transaction, and deleteAll empties the table. Both methods run on the RoomDatabase passed to the
 * constructor.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketField;

/**
 * DAO for the fields a support ticket form asks for.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportTicketFieldDao_Impl implements SupportTicketFieldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBSupportTicketField> __insertionAdapterOfDBSupportTicketField;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SupportTicketFieldDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders follow the column list: 1 is id, 2 is fieldType and 3 is label. A null getter
    // result is bound as SQL NULL rather than skipped, so a row can be stored with missing values
    // as far as the table's constraints allow.
    this.__insertionAdapterOfDBSupportTicketField = new EntityInsertionAdapter<DBSupportTicketField>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `support_topic_fields` (`id`,`fieldType`,`label`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSupportTicketField value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFieldType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFieldType());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM support_topic_fields";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DBSupportTicketField> ticketFields) {
    __db.assertNotSuspendingTransaction();
    // The batch runs in one transaction. A failure on any element leaves setTransactionSuccessful
    // uncalled, and endTransaction then rolls back the rows this call already wrote.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBSupportTicketField.insert(ticketFields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquiring the statement here and releasing it in finally keeps the reusable statement from
    // staying held after an exception.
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
