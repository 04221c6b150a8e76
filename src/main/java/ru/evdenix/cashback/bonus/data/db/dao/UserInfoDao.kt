/*
 * Room access for the stored user info row: insert, update by primary key, an asynchronous read
 * and deletion of every row.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBUserInfo

@Dao
interface UserInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userInfo: DBUserInfo)

    @Update
    fun update(userInfo: DBUserInfo)

    /**
     * With an empty table, Room's Single for a single-object result fails with
     * EmptyResultSetException; if several rows exist, only the first one read is emitted.
     */
    @Query("SELECT * FROM ${DBUserInfo.DB_TABLE_NAME}")
    fun get(): Single<DBUserInfo>

    @Query("DELETE FROM ${DBUserInfo.DB_TABLE_NAME}")
    fun delete()
}
