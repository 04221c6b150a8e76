/*
 * Drives the click-history screen: on creation it fetches the first page of clicks, and
 * `loadMoreClicks` adds later pages using a cursor. Every result is merged into one immutable
 * `ClicksViewState`, which the UI observes through LiveData. Errors and navigation are posted as
 * one-off `ClicksEvent` values. Each request keeps its `Disposable`, so `onCleared` can cancel it.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.clicks

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainClicks
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class ClicksViewModel(
    val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<ClicksEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * Emits only when the new state differs from the last one by data-class equality, so a copy
     * with identical fields does not redraw the screen.
     */
    val viewState: LiveData<ClicksViewState> = _viewState.distinctUntilChanged()
    private var state by delegate(_viewState, false)

    private var disposeGetClicks: Disposable? = null
    private var disposeGetMoreClicks: Disposable? = null
    private var disposeCheckIfProgramEnabled: Disposable? = null

    init {
        getClicks()
    }

    private fun getClicks() {
        // Cancels any earlier first-page fetch, so two responses cannot both append to the list.
        disposeGetClicks?.dispose()
        disposeGetClicks = interactor.getClicks()
            .compose(composer.single())
            .doOnSubscribe {
                // Success clears this flag in `handleDataClicks`, and failure clears it in the
                // error branch below.
                state = state.copy(isLoading = true)
            }
            .subscribe({
                handleDataClicks(it)
            }, {
                errorHandler.proceed(it) {
                    handleException(it)
                }
                state = state.copy(isLoading = false)
            })
    }

    fun loadMoreClicks(cursor: String) {
        disposeGetMoreClicks = interactor.loadMoreClicks(cursor)
            .toObservable()
            .debounce(1, TimeUnit.SECONDS)
            .compose(composer.observable())
            .subscribe({
                // An empty page is ignored, so the list and the `next` cursor stay as they were.
                if (it.list.isNotEmpty()) handleDataClicks(it)
            }, {
                errorHandler.proceed(it) {
                    handleException(it)
                }
            })
    }


    fun onItemProgramClick(programId: Int) {
        disposeCheckIfProgramEnabled?.dispose()
        disposeCheckIfProgramEnabled = interactor.checkIfProgramEnabled(programId)
            .compose(composer.single())
            .subscribe({
                // Navigation uses the id returned by the check, not the `programId` passed in.
                handleProgramEnabled(it.id)
            }, {
                // Any failure of the check, whatever its cause, is shown as the store being
                // disabled.
                handleProgramDisabled()
            })
    }


    private fun handleDataClicks(clicks: DomainClicks) {
        // Appends the page after the existing items and replaces the cursor; for example, 20 items
        // plus a page of 10 gives 30.
        state =
            state.copy(clicks = state.clicks + clicks.list, next = clicks.next, isLoading = false)
    }

    private fun handleProgramEnabled(programId: Int) {
        post(ClicksEvent.ShowProgramDetailScreen(programId))
    }

    private fun handleProgramDisabled() {
        post(ClicksEvent.ShowError(ErrorEntry(message = "Магазин временно отключен")))
    }


    /**
     * A `ServerException` supplies its own `ErrorEntry`, while any other throwable is wrapped
     * using its message.
     */
    fun handleException(throwable: Throwable) = when (throwable) {
        is ServerException -> {
            post(ClicksEvent.ShowError(throwable.errorEntry))
        }
        else -> {
            post(ClicksEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState() = ClicksViewState(emptyList(), "", false)


    /**
     * Disposes all three requests before the base class cleans up.
     */
    override fun onCleared() {
        disposeGetClicks?.dispose()
        disposeGetMoreClicks?.dispose()
        disposeCheckIfProgramEnabled?.dispose()
        super.onCleared()
    }
}
