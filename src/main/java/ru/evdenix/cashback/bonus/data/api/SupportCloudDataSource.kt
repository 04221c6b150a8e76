/*
 * Declares the support-ticket operations: reading topics, statuses and tickets, closing a ticket,
 * uploading attachments, creating tickets, and reading and adding ticket messages.
 */
package ru.evdenix.cashback.bonus.data.api

import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.AddMessageDto
import ru.evdenix.cashback.bonus.data.models.CreateTicketDto
import ru.evdenix.cashback.bonus.data.models.ListTicketDto
import ru.evdenix.cashback.bonus.data.models.SupportTicketStatusDto
import ru.evdenix.cashback.bonus.data.models.SupportTopicsDto
import ru.evdenix.cashback.bonus.data.models.TicketMessagesDto
import ru.evdenix.cashback.bonus.data.models.UploadFilesDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError

interface SupportCloudDataSource {

    fun getSupportThemes(): Single<SupportTopicsDto>

    /**
     * The only method here that returns its DTO directly, so it completes before returning and the
     * caller picks the thread.
     */
    fun getSupportTicketStatuses(): SupportTicketStatusDto

    fun getTickets(): Single<ListTicketDto>

    /**
     * A Maybe of a raw Response lets the caller read the HTTP status and error body itself instead
     * of a parsed DTO.
     */
    fun closeTicket(ticketId: String): Maybe<Response<BasicResponseError>>

    fun uploadFiles(uris: List<Uri>): Single<UploadFilesDto>

    /**
     * Attachments are given as strings, while uploadFiles takes Uris; fields is a plain key-value
     * map.
     */
    fun createTicket(fields: Map<String, String>, themeId: Int, files: List<String>): Single<CreateTicketDto>

    fun getTicketMessages(ticketId: String): Single<TicketMessagesDto>

    fun addMessage(ticketId: String, message: String, files: List<String>): Single<AddMessageDto>
}
