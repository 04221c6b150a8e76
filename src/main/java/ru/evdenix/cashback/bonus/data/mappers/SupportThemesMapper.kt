/*
 * Declares conversions for support data: topics, ticket fields, ticket statuses, the user's
 * programs, tickets and ticket messages. Responses are mapped into DB entities, and those entities
 * are later mapped into presentation models. Topics can also go straight from the DTO to
 * SupportThemesPresModel. The DBUserPrograms list built from UserClicksDto is the same type the
 * message mapping takes.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketField
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTicketStatus
import ru.evdenix.cashback.bonus.data.db.entity.DBSupportTopics
import ru.evdenix.cashback.bonus.data.db.entity.DBUserPrograms
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicket
import ru.evdenix.cashback.bonus.data.db.entity.DBUserTicketJoinThemes
import ru.evdenix.cashback.bonus.data.models.AddMessageDto
import ru.evdenix.cashback.bonus.data.models.SupportTicketStatusDto
import ru.evdenix.cashback.bonus.data.models.SupportTopicsDto
import ru.evdenix.cashback.bonus.data.models.SupportTopicsIncluded
import ru.evdenix.cashback.bonus.data.models.TicketData
import ru.evdenix.cashback.bonus.data.models.TicketMessagesDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.domain.models.TicketMessagesPresentModel
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel

interface SupportThemesMapper {
    fun mapDBSupportTopicsToSupportThemesPresModel(supportThemes: List<DBSupportTopics>): SupportThemesPresModel
    fun mapSupportThemesToSupportThemesPresModel(supportTopicsDto: SupportTopicsDto): SupportThemesPresModel
    /**
     * Accepts a null included list but still returns a non-null list.
     */
    fun mapSupportFieldsResponseToDB(included: List<SupportTopicsIncluded>?): List<DBSupportTicketField>
    fun mapSupportTopicsResponseToDB(supportTopics: SupportTopicsDto): List<DBSupportTopics>
    fun mapSupportTicketStatusesResponseToDB(supportTicketStatuses: SupportTicketStatusDto): List<DBSupportTicketStatus>
    fun mapApiUserProgramsToDbUserPrograms(userPrograms: UserClicksDto): List<DBUserPrograms>
    fun mapAddMessageResponseToPresentModel(addMessageDto: AddMessageDto): TicketMessagesPresentModel
    /**
     * Works on DBUserTicketJoinThemes rows rather than the DBUserTicket rows that
     * mapListTicketApiToDb produces.
     */
    fun mapDBTicketsToPresentModel(list: List<DBUserTicketJoinThemes>): List<TicketsPresentModel>
    fun mapListTicketApiToDb(apiTicketData: List<TicketData>): List<DBUserTicket>
    /**
     * Needs the stored DBUserPrograms as well as the messages response to build the messages.
     */
    fun mapTicketMessagesResponseToPresentModel(
        userPrograms: List<DBUserPrograms>,
        ticketMessagesDto: TicketMessagesDto
    ): List<TicketMessage>
}
