/*
 * Room access for ticket field rows: a bulk insert and a bulk update, each resolving conflicts by
 * replacing the row, plus a full clear.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.evdenix.cashback.bonus.data.db.entity.DBTicketField

@Dao
interface UserTicketFieldDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(listUserTicketField: List<DBTicketField>)

    /**
     * Matches existing rows by primary key; list entries with no stored row are ignored rather
     * than added.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(listUserTicketField: List<DBTicketField>)

    @Query("DELETE FROM ${DBTicketField.DB_TABLE_NAME}")
    fun deleteAll()
}
