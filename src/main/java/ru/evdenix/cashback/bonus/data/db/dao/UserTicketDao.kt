/*
 * Room access for user support tickets. It offers insert, bulk update, clearing, an asynchronous
 * read that joins tickets with their field rows, and a sum of unread messages across all tickets.
 */
package ru.evdenix.cashback.bonus.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBTicketField
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicketJoinThemes

@Dao
interface UserTicketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userTicket: DBUserTicket)

    /**
     * Rows are matched by primary key and overwritten; tickets not yet in the table are skipped,
     * not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(listUserTicket: List<DBUserTicket>)

    @Query("DELETE FROM ${DBUserTicket.DB_TABLE_NAME}")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM ${DBUserTicket.DB_TABLE_NAME} INNER JOIN ${DBTicketField.DB_TABLE_NAME} ON ${DBUserTicket.DB_TABLE_NAME}.${DBUserTicket.DB_FIELD_TICKET_ID} = ${DBTicketField.DB_TABLE_NAME}.${DBTicketField.DB_FIELD_TICKET_ID} ORDER BY ${DBUserTicket.DB_TABLE_NAME}.${DBUserTicket.DB_FIELD_UPDATED_AT} DESC")
    fun getAllTicketsWithThemes(): Single<List<DBUserTicketJoinThemes>>

    /**
     * SUM over no rows is NULL, so IFNULL turns it into 0. For example, tickets with 2 and 3 new
     * messages give 5.
     */
    @Query("SELECT IFNULL(SUM(${DBUserTicket.DB_FIELD_COUNT_NEW_MESSAGES}), 0) FROM ${DBUserTicket.DB_TABLE_NAME}")
    fun getCountTicket(): Single<Int>
}
