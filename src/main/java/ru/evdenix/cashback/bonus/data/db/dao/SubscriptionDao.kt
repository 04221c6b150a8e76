/*
 * Room access for the subscriptions table: an asynchronous sorted read, a bulk insert that
 * replaces rows with matching keys, and a full clear.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions

@Dao
interface SubscriptionDao {
    /**
     * Rows come back in ascending subscription-type order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM ${DBSubscriptions.DB_TABLE_NAME} ORDER BY ${DBSubscriptions.DB_FIELD_SUBSCRIPTION_TYPE}")
    fun get(): Single<List<DBSubscriptions>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(listSubscriptions: List<DBSubscriptions>)

    @Query("DELETE FROM ${DBSubscriptions.DB_TABLE_NAME}")
    fun deleteAll()
}
