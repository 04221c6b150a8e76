/*
 * Write-only access for support ticket fields: a bulk insert that replaces rows with matching
 * keys, and a query that empties the table.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketField

@Dao
interface SupportTicketFieldDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ticketFields: List<DBSupportTicketField>)

    @Query("DELETE FROM ${DBSupportTicketField.DB_TABLE_NAME}")
    fun deleteAll()
}
