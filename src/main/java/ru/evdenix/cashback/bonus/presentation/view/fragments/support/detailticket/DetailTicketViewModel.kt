/*
 * Drives the support ticket detail screen: it loads the ticket's messages as soon as it is
 * created, sends new messages with attached files, and closes the ticket. Each interactor call
 * runs through the composer. Its result is written into a single view state, which is exposed only
 * when it changes. One-off screen actions go out as posted events. Each request type keeps its own
 * disposable, which is disposed before a repeat call and again when the view model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.detailticket

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.SupportInteractor
import ru.evdenix.cashback.bonus.domain.models.AttachmentPresentModel
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class DetailTicketViewModel(
    val ticketId: String,
    private val interactor: SupportInteractor = SupportInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<DetailTicketEvent>() {
    /**
     * Each field holds the last subscription of one request type, so a repeated request disposes
     * the previous one instead of running alongside it.
     */
    private var disposeGetTicketMessages: Disposable? = null
    private var disposeCloseTicket: Disposable? = null
    private var disposeAddMessageWithFile: Disposable? = null
    private var disposeUploadFile: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())

    /**
     * Delegated to _viewState; handlers update the screen by assigning a copy of state, which
     * keeps the fields they do not touch.
     */
    private var state by _viewState.delegate(false)
    /**
     * Because the state is a data class, a copy with equal values is not emitted again.
     */
    val viewState: LiveData<DetailTicketViewState> = _viewState.distinctUntilChanged()

    init {
        // Messages are requested at creation, so the screen needs no separate load call.
        getTicketMessages()
    }

    private fun getTicketMessages() {
        disposeGetTicketMessages?.dispose()
        disposeGetTicketMessages = interactor.getTicketMessages(ticketId)
            .compose(composer.single())
            .subscribe({ handlerReceivingMessages(it) }, {
                // errorHandler receives the error together with handleException, which turns it
                // into a ShowError event.
                errorHandler.proceed(it) { handleException(it) }
            })
    }

    /**
     * An empty message is rejected before any request, even with files attached; for example, an
     * empty message with two Uris posts only ShowEmptyMessage.
     */
    fun onEnterButtonClicked(ticketId: String, message: String, files: List<Uri>) {
        if (message.isNotEmpty()) {
            addMessageWithFile(ticketId, message, files)
        } else {
            post(DetailTicketEvent.ShowEmptyMessage)
        }
    }

    private fun addMessageWithFile(ticketId: String, message: String, fileList: List<Uri>) {
        disposeAddMessageWithFile?.dispose()
        disposeAddMessageWithFile = interactor.addMessageWithFile(ticketId, message, fileList)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isSendingMessage = true) }
            .subscribe({
                // The send response carries the ticket's message list, which replaces the shown
                // one as progress ends; ClearData follows only on success.
                state = state.copy(ticketMessages = it, isSendingMessage = false)
                handleDataSendingMessage()
            }, {
                errorHandler.proceed(it) { handleException(it) }
                // A failed send stops the progress, so the message can be sent again.
                state = state.copy(isSendingMessage = false)
            })
    }

    fun onCloseTicketClicked(ticketId: String) {
        disposeCloseTicket?.dispose()
        disposeCloseTicket = interactor.closeTicket(ticketId)
            .compose(composer.maybe())
            .subscribe({
                // Only a 204 response leads back to the previous screen; for example, a 200
                // response posts nothing and leaves the screen open.
                if (it.code() == 204) {
                    post(DetailTicketEvent.ShowPreviousScreen)
                }
            },
                {
                    errorHandler.proceed(it) { handleException(it) }
                })
    }

    fun actionAttachClicked(attachFile: AttachmentPresentModel) {
        post(DetailTicketEvent.ShowDetailAttach(attachFile))
    }

    fun onActionCloseTicket() {
        post(DetailTicketEvent.ShowCloseTicketDialog)
    }

    /**
     * Replaces the shown messages and leaves isSendingMessage as it is.
     */
    private fun handlerReceivingMessages(ticketMessages: List<TicketMessage>) {
        state = state.copy(ticketMessages = ticketMessages)
    }

    /**
     * Server errors pass their own errorEntry; any other throwable is wrapped with its message, or
     * with an empty one when it has none.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(DetailTicketEvent.ShowError(throwable.errorEntry))
        } else {
            post(
                DetailTicketEvent.ShowError(ErrorEntry(throwable.message ?: ""))
            )
        }
    }

    private fun handleDataSendingMessage() {
        post(DetailTicketEvent.ClearData)
    }

    private fun getDefaultState(): DetailTicketViewState {
        return DetailTicketViewState(ticketMessages = emptyList())
    }

    /**
     * Disposes each pending request so that no callback writes state after the view model is gone.
     */
    override fun onCleared() {
        disposeGetTicketMessages?.dispose()
        disposeCloseTicket?.dispose()
        disposeAddMessageWithFile?.dispose()
        disposeUploadFile?.dispose()
        super.onCleared()
    }
}
