/*
 * Room access for the user's subscriptions: a blocking read of all rows, inserts of one row or a
 * list, replacing rows with matching keys, and a full delete.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions

@Dao
interface UserSubscriptionsDao {
    @Query("SELECT * FROM ${DBUserSubscriptions.DB_TABLE_NAME}")
    fun getAll(): List<DBUserSubscriptions>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userSubscriptions: List<DBUserSubscriptions>)

    /**
     * Single-row form of the list insert above; a row with an existing key replaces the stored
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userSubscriptions: DBUserSubscriptions)

    @Query("DELETE FROM ${DBUserSubscriptions.DB_TABLE_NAME}")
    fun deleteAll()

}
