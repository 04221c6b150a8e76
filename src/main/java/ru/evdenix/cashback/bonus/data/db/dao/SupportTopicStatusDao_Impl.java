/*
 * Persists support ticket statuses in the support_ticket_status table and can wipe it, using the
 * RoomDatabase given to the constructor. insert upserts a list of DBSupportTicketStatus in one
 * transaction, and deleteAll removes every row. No read method is present here.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketStatus;

/**
 * DAO for support ticket statuses. The entity's id and label go to the statusId and labelStatus
 * columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportTopicStatusDao_Impl implements SupportTopicStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBSupportTicketStatus> __insertionAdapterOfDBSupportTicketStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SupportTopicStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The getters map to columns by position: getId to statusId, getLabel to labelStatus and
    // getIconName to iconName, with null bound as SQL NULL. With OR REPLACE, a second save of the
    // same list does not fail on key clashes; it overwrites the stored rows.
    this.__insertionAdapterOfDBSupportTicketStatus = new EntityInsertionAdapter<DBSupportTicketStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `support_ticket_status` (`statusId`,`labelStatus`,`iconName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSupportTicketStatus value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getIconName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM support_ticket_status";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<DBSupportTicketStatus> supportTicketStatuses) {
    // This is a blocking call inside one transaction. If a row fails, the rows written before it
    // in this call are rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBSupportTicketStatus.insert(supportTicketStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The delete runs in its own transaction. The statement goes back to the shared pool only
    // after endTransaction, in finally, so it is returned even on failure.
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
