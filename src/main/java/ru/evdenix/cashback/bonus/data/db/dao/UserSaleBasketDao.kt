/*
 * Write-only access for sale basket rows: a query that deletes every row and a bulk insert that
 * replaces rows with matching keys.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSaleBasket

@Dao
interface UserSaleBasketDao {
    @Query("DELETE FROM ${DBUserSaleBasket.DB_TABLE_NAME}")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(listUserSaleBasket: List<DBUserSaleBasket>)
}
