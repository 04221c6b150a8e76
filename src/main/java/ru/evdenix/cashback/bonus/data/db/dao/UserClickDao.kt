/*
 * Write-only access for recorded user clicks: it inserts one row, replacing any row with the same
 * key, or deletes every row.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBUserClick

@Dao
interface UserClickDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userClick: DBUserClick)

    @Query("DELETE FROM ${DBUserClick.DB_TABLE_NAME}")
    fun deleteAll()
}
