/*
 * Write-only access for user sales: it inserts one sale, replacing any row with the same key, or
 * clears the table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSale

@Dao
interface UserSaleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userSale: DBUserSale)

    @Query("DELETE FROM ${DBUserSale.DB_TABLE_NAME}")
    fun deleteAll()
}
