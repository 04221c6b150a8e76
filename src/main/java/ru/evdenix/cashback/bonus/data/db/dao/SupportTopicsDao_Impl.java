/*
 * Saves support topics into the support_topics table and reads them back through the RoomDatabase
 * given to the constructor. insert upserts a list of DBSupportTopics in one transaction, with the
 * entity id stored as themeId. getAll returns an RxJava Single whose callable runs the SELECT on
 * subscription and rebuilds each row. There is no delete method, so stored rows change only when
 * an insert replaces them by key.
 */
package ru.evdenix.cashback.bonus.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTopics;

/**
 * DAO for support topics (ticket themes). The entity's id goes to the themeId column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportTopicsDao_Impl implements SupportTopicsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBSupportTopics> __insertionAdapterOfDBSupportTopics;

  public SupportTopicsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // There are two placeholders: getId binds to themeId and getLabel to label. Each is bound as
    // SQL NULL when its getter returns null.
    this.__insertionAdapterOfDBSupportTopics = new EntityInsertionAdapter<DBSupportTopics>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `support_topics` (`themeId`,`label`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSupportTopics value) {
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
      }
    };
  }

  @Override
  public void insert(final List<DBSupportTopics> supportTopics) {
    // assertNotSuspendingTransaction rejects this blocking call from inside a coroutine-style Room
    // transaction. The list then goes in within one transaction, so a failure part way through
    // rolls back the earlier rows of the same list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBSupportTopics.insert(supportTopics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<DBSupportTopics>> getAll() {
    final String _sql = "SELECT * FROM support_topics ORDER BY rowid";
    // There are no bind arguments, hence 0. Each subscription reruns the query against the current
    // table contents, and the statement object is kept until the callable is finalized rather than
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table has no sort column; rowid keeps the order the server sent the topics in. A topic
    // saved again is replaced, so it moves to the position of the latest save.
    return RxRoom.createSingle(new Callable<List<DBSupportTopics>>() {
      @Override
      public List<DBSupportTopics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The entity's id is read from themeId. Column lookup throws if the cursor lacks themeId
          // or label, and an empty table yields an empty list, not an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "themeId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final List<DBSupportTopics> _result = new ArrayList<DBSupportTopics>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBSupportTopics _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item = new DBSupportTopics(_tmpId,_tmpLabel);
            _result.add(_item);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
