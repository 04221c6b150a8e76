/*
 * Declares the support data contract: ticket counts, lists and messages, support themes and their
 * form fields, ticket creation with or without attached files, closing tickets, storing ticket
 * statuses and refreshing user programs. Most calls return RxJava Single or Maybe streams for the
 * caller to subscribe to. The exceptions are getTicketFields, which returns a plain list, and
 * saveTicketStatuses, a blocking call declared to throw IOException.
 */
package ru.evdenix.cashback.bonus.data.repositories

import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.IOException
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.CreateTicketDto
import ru.evdenix.cashback.bonus.data.models.UserClicksDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketFieldPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel

interface SupportRepository {

    fun getCountTicket(): Single<Int>

    fun getTicketMessages(ticketId: String): Single<List<TicketMessage>>

    fun addMessageWithFile(ticketId: String, message: String, files: List<Uri>): Single<List<TicketMessage>>

    /**
     * Defaults to false, so callers that omit the flag get the network path rather than the cached
     * themes.
     */
    fun getSupportThemes(fromCache: Boolean = false): Single<SupportThemesPresModel>

    fun getTicketFields(themeId: Int): List<TicketFieldPresModel>

    fun getTickets(): Single<List<TicketsPresentModel>>

    fun createTicket(
        fields: Map<String, String>,
        themeId: Int,
        files: List<String>
    ): Single<CreateTicketDto>

    fun createTicketWithFile(
        fields: Map<String, String>,
        themeId: Int,
        uris: List<Uri>
    ): Single<CreateTicketDto>

    fun updateTickets(): Single<List<TicketsPresentModel>>

    fun closeTicket(ticketId: String): Maybe<Response<BasicResponseError>>

    @Throws(IOException::class)
    fun saveTicketStatuses()

    fun updateUserPrograms(): Single<UserClicksDto>
}
