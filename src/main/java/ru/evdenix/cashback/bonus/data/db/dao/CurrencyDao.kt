/*
 * Write-only Room access for the currency table, with no read query: it stores one currency,
 * replacing any row with the same key, or clears the table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBCurrency

@Dao
interface CurrencyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(currency: DBCurrency)

    @Query("DELETE FROM ${DBCurrency.DB_TABLE_NAME}")
    fun deleteAll()
}
