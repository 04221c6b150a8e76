/*
 * Writes and clears rows of the Room table `join_program_category`, each linking a category id to
 * a program id, both bound as text. Each call runs its single statement in a transaction that
 * commits only if the statement completes. The delete statement is reused by acquiring and
 * releasing it around each call.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.evdenix.cashback.bonus.data.db.entity.ProgramCategoryJoin;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramCategoryJoinDao_Impl implements ProgramCategoryJoinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgramCategoryJoin> __insertionAdapterOfProgramCategoryJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgramCategoryJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramCategoryJoin = new EntityInsertionAdapter<ProgramCategoryJoin>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a pair whose key conflicts with an existing row overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `join_program_category` (`category_id`,`program_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramCategoryJoin value) {
        // A null category id or program id is bound as SQL NULL. The two placeholders follow the
        // column order category_id, program_id.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM join_program_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProgramCategoryJoin joinData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts one link per call. On an exception endTransaction runs without the success mark
      // and rolls the row back.
      __insertionAdapterOfProgramCategoryJoin.insert(joinData);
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
      // Removes every link between categories and programs at once; the row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty, since both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
