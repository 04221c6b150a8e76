/*
 * Write-only access for support ticket statuses: a bulk insert that replaces rows with the same
 * key, and a full delete of the table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketStatus

@Dao
interface SupportTopicStatusDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(supportTicketStatuses: List<DBSupportTicketStatus>)

    @Query("DELETE FROM ${DBSupportTicketStatus.DB_TABLE_NAME}")
    fun deleteAll()
}
