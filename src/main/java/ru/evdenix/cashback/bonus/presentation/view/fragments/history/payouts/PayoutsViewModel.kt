/*
 * Drives the payouts history screen by keeping one PayoutsViewState in LiveData and filling it
 * with a first page as soon as it is built. Checking a chip swaps in a first page filtered by
 * status, and unchecking it reloads the unfiltered list. Scroll callbacks append later pages using
 * a cursor. Every response passes through the two handle functions into state, while errors go to
 * ErrorHandler, which calls back into handleException to post a ShowError event. Each request
 * keeps its Disposable so a reload or onCleared can cancel it.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.base.context.ContextDelegate
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainPayoutsData
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

/**
 * Only contextDelegate has to be passed; the other collaborators have defaults that a caller can
 * replace.
 */
class PayoutsViewModel(
    private val contextDelegate: ContextDelegate,
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<PayoutsEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by _viewState.delegate(false)
    /**
     * Because PayoutsViewState is a data class, distinctUntilChanged drops a new state that is
     * equal to the previous one in its list, flag and cursor.
     */
    val viewState: LiveData<PayoutsViewState> = _viewState.distinctUntilChanged()

    /**
     * There is one handle per kind of request, so a repeated request or onCleared can cancel the
     * one in flight.
     */
    private var disposeGetPayouts: Disposable? = null
    private var disposeGetMorePayouts: Disposable? = null
    private var disposeGetFilteredPayouts: Disposable? = null
    private var disposeGetMoreFilteredPayouts: Disposable? = null

    init {
        loadPayouts()
    }

    fun onCheckedChip(status: String) {
        // The chip label is compared with the localized status strings. With no context, or with
        // an unknown label, nothing matches and nothing loads. For example, the success label
        // leads to getFilteredPayouts(1).
        if (status == contextDelegate.getContext()?.resources?.getString(R.string.payout_status_in_processing))
            getFilteredPayouts(STATUS_IN_PROCESSING)
        else if (status == contextDelegate.getContext()?.resources?.getString(R.string.payout_status_success))
            getFilteredPayouts(STATUS_SUCCESS)
        else if (status == contextDelegate.getContext()?.resources?.getString(R.string.payout_status_not_confirmed))
            getFilteredPayouts(STATUS_NOT_CONFIRMED)
    }

    fun onUncheckedChip() {
        loadPayouts()
    }

    private fun getFilteredPayouts(status: Int) {
        // Cancels the previous filter request, so a late response for an older chip cannot
        // overwrite the newer list.
        disposeGetFilteredPayouts?.dispose()
        disposeGetFilteredPayouts = interactor.getFilteredPayouts(status)
            .compose(composer.single())
            .doOnSubscribe {
                // The flag is cleared again either in handleDataPayouts or in the error branch.
                state = state.copy(isLoading = true)
            }
            .subscribe({
                handleDataPayouts(it)
            }, {
                errorHandler.proceed(it) { throwable -> handleException(throwable) }
                state = state.copy(isLoading = false)
            })
    }

    fun onScrollDown(cursor: String, status: String) {
        if (status == contextDelegate.getContext()?.resources?.getString(R.string.payout_status_in_processing))
            getMoreFilteredPayouts(cursor, STATUS_IN_PROCESSING)
        else if (status == contextDelegate.getContext()?.resources?.getString(R.string.payout_status_success))
            getMoreFilteredPayouts(cursor, STATUS_SUCCESS)
        else if (status == contextDelegate.getContext()?.resources?.getString(R.string.payout_status_not_confirmed))
            getMoreFilteredPayouts(cursor, STATUS_NOT_CONFIRMED)
    }

    private fun getMoreFilteredPayouts(cursor: String, status: Int) {
        // debounce passes a page on only after one second with no further emission from this
        // request.
        disposeGetMoreFilteredPayouts = interactor.getMoreFilteredPayouts(cursor, status)
            .debounce(1000, TimeUnit.MILLISECONDS)
            .compose(composer.observable())
            .subscribe({
                handleDataMorePayouts(it)
            }, {
                errorHandler.proceed(it) { throwable -> handleException(throwable) }
            })
    }

    private fun loadPayouts() {
        // Going back to the unfiltered list also cancels both filtered requests, so no filtered
        // page lands on the fresh list.
        disposeGetPayouts?.dispose()
        disposeGetFilteredPayouts?.dispose()
        disposeGetMoreFilteredPayouts?.dispose()
        disposeGetPayouts = interactor.loadPayouts()
            .compose(composer.single())
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }
            .subscribe({
                handleDataPayouts(it)
            }, {
                errorHandler.proceed(it) { throwable -> handleException(throwable) }
                state = state.copy(isLoading = false)
            })
    }

    /**
     * Loads the next unfiltered page after cursor, with the same one-second debounce as the
     * filtered version.
     */
    fun onScrollDown(cursor: String) {
        disposeGetMorePayouts = interactor.loadMorePayouts(cursor)
            .debounce(1000, TimeUnit.MILLISECONDS)
            .compose(composer.observable())
            .subscribe({
                handleDataMorePayouts(it)
            }, {
                errorHandler.proceed(it) { throwable -> handleException(throwable) }
            })
    }

    private fun handleDataPayouts(payouts: DomainPayoutsData) {
        // Replaces the list instead of appending to it, and keeps links as the cursor for the next
        // page.
        state = state.copy(payouts = payouts.data, isLoading = false, next = payouts.links)
    }

    // Appends the next page to the already loaded payouts, keeping the loading flag as it is
    private fun handleDataMorePayouts(payouts: DomainPayoutsData) {
        state = state.copy(
            payouts = state.payouts + payouts.data,
            next = payouts.links
        )
    }

    /**
     * A server error keeps its own ErrorEntry. Any other throwable is wrapped with its message, or
     * with an empty string when it has no message.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(PayoutsEvent.ShowError(throwable.errorEntry))
        } else {
            post(PayoutsEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState(): PayoutsViewState {
        return PayoutsViewState(
            listOf(),
            isLoading = false,
            next = ""
        )
    }

    /**
     * Disposes all four requests, so no callback writes state after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposeGetPayouts?.dispose()
        disposeGetMorePayouts?.dispose()
        disposeGetFilteredPayouts?.dispose()
        disposeGetMoreFilteredPayouts?.dispose()
        super.onCleared()
    }
}
