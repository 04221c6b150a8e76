/*
 * Write-only access for user payouts: it inserts one payout, replacing any row with the same key,
 * or deletes all rows.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPayout

@Dao
interface UserPayoutDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userPayout: DBUserPayout)

    @Query("DELETE FROM ${DBUserPayout.DB_TABLE_NAME}")
    fun deleteAll()
}
