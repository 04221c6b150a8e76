/*
 * Room access for support topics, with an asynchronous read ordered by sort order and a bulk
 * insert; this interface declares no delete query.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTopics

@Dao
interface SupportTopicsDao {
    /**
     * Ascending by the topic sort-order column, so lower values come first.
     */
    @Query("SELECT * FROM ${DBSupportTopics.DB_TABLE_NAME} ORDER BY ${DBSupportTopics.DB_FIELD_SUPPORT_TOPIC_SORT_ORDER}")
    fun getAll(): Single<List<DBSupportTopics>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(supportTopics: List<DBSupportTopics>)
}
