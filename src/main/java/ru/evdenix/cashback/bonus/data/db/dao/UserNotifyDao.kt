/*
 * Write-only access for user notifications: an insert of one row that replaces any row with the
 * same key, and a query that clears the table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBUserNotify

@Dao
interface UserNotifyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userNotify: DBUserNotify)

    @Query("DELETE FROM ${DBUserNotify.DB_TABLE_NAME}")
    fun deleteAll()
}
