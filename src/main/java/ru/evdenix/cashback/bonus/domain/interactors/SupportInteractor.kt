/*
 * Passes support-ticket requests from callers straight to a SupportRepository, which defaults to
 * SupportRepositoryImpl when none is given. Each method returns the repository's result as is,
 * with no mapping or error handling. The one exception is updateSupportData, which wraps a plain
 * repository call in a Single. getTicketFields is the only synchronous method, so its result comes
 * back on the caller's thread.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import android.net.Uri
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.CreateTicketDto
import ru.evdenix.cashback.bonus.data.repositories.SupportRepository
import ru.evdenix.cashback.bonus.data.repositories.SupportRepositoryImpl
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketFieldPresModel
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel

class SupportInteractor(
    private val repository: SupportRepository = SupportRepositoryImpl(),
) {

    /**
     * Single.fromCallable defers saveTicketStatuses until subscription, so building the Single
     * saves nothing; anything the call throws reaches the subscriber as onError.
     */
    fun updateSupportData(): Single<Unit> =
        Single.fromCallable { repository.saveTicketStatuses() }

    fun getSupportThemes(): Single<SupportThemesPresModel> =
        repository.getSupportThemes()

    /**
     * Not reactive: the repository lookup runs on whatever thread calls this.
     */
    fun getTicketFields(themeId: Int): List<TicketFieldPresModel> =
        repository.getTicketFields(themeId)

    fun createTicketWithFile(fields: Map<String, String>, themeId: Int, uris: List<Uri>): Single<CreateTicketDto> =
        repository.createTicketWithFile(fields, themeId, uris)

    fun getTicketMessages(ticketId: String): Single<List<TicketMessage>> =
        repository.getTicketMessages(ticketId)

    fun addMessageWithFile(ticketId: String, message: String, files: List<Uri>): Single<List<TicketMessage>> =
        repository.addMessageWithFile(ticketId, message, files)

    fun closeTicket(ticketId: String): Maybe<Response<BasicResponseError>> =
        repository.closeTicket(ticketId)

    fun updateTickets(): Single<List<TicketsPresentModel>> =
        repository.updateTickets()
}
