/*
 * Declares the local store for support data: ticket statuses, ticket form fields, support topics,
 * user tickets and the user's programs.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketField
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketStatus
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTopics
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicketJoinThemes

interface SupportCacheDataSource {

    fun insertSupportTicketStatuses(statuses: List<DBSupportTicketStatus>)

    fun getUserPrograms(): List<DBUserPrograms>

    fun saveSupportFields(supportFields: List<DBSupportTicketField>)

    fun getCountTicket(): Single<Int>

    fun getSupportThemes(): Single<List<DBSupportTopics>>

    /**
     * Tickets come back joined with their topics rather than as bare ticket rows.
     */
    fun getTickets(): Single<List<DBUserTicketJoinThemes>>

    fun saveSupportThemes(list: List<DBSupportTopics>)

    fun saveTicket(mapUserTicket: DBUserTicket)

    /**
     * Updates existing tickets in place, together with each ticket's field rows.
     */
    fun updateTickets(newListTickets: List<DBUserTicket>)
}
