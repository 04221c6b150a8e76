/*
 * Room access for the user's balance entries: an asynchronous read ordered by date, an insert of
 * one row that replaces any row with the same key, and a full clear.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBUserBalance

@Dao
interface UserBalanceDao {
    /**
     * Sorted descending by the date-added column, so the most recently added entry comes first; an
     * empty table yields an empty list.
     */
    @Query("SELECT * FROM ${DBUserBalance.DB_TABLE_NAME} ORDER BY ${DBUserBalance.DB_FIELD_USER_BALANCE_DATE_ADD} DESC")
    fun getAll(): Single<List<DBUserBalance>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userBalance: DBUserBalance)

    @Query("DELETE FROM ${DBUserBalance.DB_TABLE_NAME}")
    fun deleteAll()
}
