/*
 * Loads support tickets through SupportInteractor and exposes them as ListTicketViewState, while
 * navigation and error messages go out once as ListTicketEvent through post. updateTickets is the
 * single load path, used by pull-to-refresh and by the fragment on resume. It sets isLoading on
 * subscribe and clears it on success or failure. Assigning state writes through _viewState, and
 * viewState passes on only values that differ from the previous one.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.listticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.SupportInteractor
import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class ListTicketViewModel(
    private val interactor: SupportInteractor = SupportInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<ListTicketEvent>() {

    /**
     * Keeps the running request so that a new load or onCleared can dispose it, which leaves at
     * most one load active.
     */
    private var disposeGetTickets: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * Every assignment to state publishes through _viewState, so each copy below emits an update.
     */
    private var state by _viewState.delegate(false)

    /**
     * distinctUntilChanged compares consecutive states with equals and drops repeats.
     */
    val viewState: LiveData<ListTicketViewState> = _viewState.distinctUntilChanged()

    fun onItemListTicketClicked(ticketId: String, status: String) {
        post(ListTicketEvent.ShowDetailTicketScreen(ticketId, status))
    }

    fun onRefreshList() {
        updateTickets()
    }

    fun updateTickets() {
        // Disposing first means a refresh during a running load cancels the older request, so its
        // result cannot overwrite the newer one.
        disposeGetTickets?.dispose()
        disposeGetTickets = interactor.updateTickets()
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                { handleListTicket(it) },
                {
                    // errorHandler decides whether handleException runs and posts a ShowError.
                    // Loading is cleared afterwards in either case, and the previously loaded
                    // tickets stay in place.
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            )
    }

    private fun handleListTicket(tickets: List<TicketsPresentModel>) {
        // Success replaces the tickets and ends loading in one assignment, so the fragment renders
        // once.
        state = state.copy(isLoading = false, tickets = tickets)
    }

    fun handleException(throwable: Throwable) {
        // A ServerException carries its own ErrorEntry. Other errors are wrapped from their
        // message, using an empty string when the message is null.
        if (throwable is ServerException) {
            post(ListTicketEvent.ShowError(throwable.errorEntry))
        } else {
            post(ListTicketEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState(): ListTicketViewState {
        return ListTicketViewState(tickets = emptyList(), isLoading = false)
    }

    /**
     * Disposing here keeps a pending request from writing state after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposeGetTickets?.dispose()
        super.onCleared()
    }
}
