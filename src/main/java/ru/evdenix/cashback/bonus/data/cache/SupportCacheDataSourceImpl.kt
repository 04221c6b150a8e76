/*
 * Keeps support data in the app database through DBService's DAOs. Statuses and form fields are
 * replaced wholesale, by deleting and then inserting. Ticket and topic reads and writes run under
 * the shared lock sLock.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketField
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketStatus
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTopics
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicketJoinThemes

class SupportCacheDataSourceImpl : SupportCacheDataSource {

    companion object {
        /**
         * Public and held in the companion, so every instance and any other code that uses it
         * contend for one monitor.
         */
        val sLock = Object()
    }

    override fun insertSupportTicketStatuses(statuses: List<DBSupportTicketStatus>) {
        // Deleting first makes the stored statuses equal the given list, and an empty list clears
        // them.
        DBService.mAppDataBase.getSupportTopicStatusDao().deleteAll()
        DBService.mAppDataBase.getSupportTopicStatusDao().insert(statuses)
    }

    override fun getUserPrograms(): List<DBUserPrograms> {
        return DBService.mAppDataBase.getUserProgramsDao().getAll()
    }

    override fun saveSupportFields(supportFields: List<DBSupportTicketField>) {
        DBService.mAppDataBase.getSupportFieldsDao().deleteAll()
        DBService.mAppDataBase.getSupportFieldsDao().insert(supportFields)
    }

    override fun getCountTicket(): Single<Int> {
        synchronized(sLock) {
            return DBService.mAppDataBase.getUserTicketDao().getCountTicket()
        }
    }

    override fun getSupportThemes(): Single<List<DBSupportTopics>> {
        synchronized(sLock) {
            return DBService.mAppDataBase.getSupportTopicsDao().getAll()
        }
    }

    override fun getTickets(): Single<List<DBUserTicketJoinThemes>> {
        synchronized(sLock) {
            return DBService.mAppDataBase.getUserTicketDao().getAllTicketsWithThemes()
        }
    }

    override fun saveSupportThemes(list: List<DBSupportTopics>) {
        // Inserts only: unlike statuses and fields, existing topics are not deleted first.
        synchronized(sLock) {
            DBService.mAppDataBase.getSupportTopicsDao().insert(list)
        }
    }

    override fun saveTicket(mapUserTicket: DBUserTicket) {
        synchronized(sLock) {
            DBService.mAppDataBase.getUserTicketDao().insert(mapUserTicket)
        }
    }

    override fun updateTickets(newListTickets: List<DBUserTicket>) {
        synchronized(sLock) {
            DBService.mAppDataBase.getUserTicketDao().update(newListTickets)
            // Field rows are updated per ticket from its listTicketField, after the ticket rows.
            // Both steps run under one lock, so other locked ticket access never sees a
            // half-applied update.
            newListTickets.forEach {
                DBService.mAppDataBase.getUserTicketFieldDao().update(it.listTicketField)
            }
        }
    }
}
