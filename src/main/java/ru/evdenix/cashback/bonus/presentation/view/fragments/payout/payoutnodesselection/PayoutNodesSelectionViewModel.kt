/*
 * Handles taps on nodes in the payout selection screen. A node with a non-empty targetId goes
 * straight to the target screen. Any other node starts a request for the next level, and the
 * result or error is posted as an event. While the request runs, the view state's isLoading flag
 * is set, and it is cleared on both success and failure. Only one request is kept at a time: a new
 * tap or onCleared disposes the previous one.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.WithdrawalInteractor
import ru.evdenix.cashback.bonus.domain.models.Node
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class PayoutNodesSelectionViewModel(
    private val interactor: WithdrawalInteractor = WithdrawalInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<PayNodesSelectionEvent>() {

    private val _viewState =
        NotNullMutableLiveData(getDefaultState())

    /**
     * Reading and writing state goes through _viewState, so each assignment updates the LiveData.
     */
    private var state: PayNodesSelectionViewState by _viewState.delegate(false)

    /**
     * Repeated equal states are dropped. For example, setting isLoading to false while it is
     * already false does not call render again.
     */
    val viewState: LiveData<PayNodesSelectionViewState> =
        _viewState.distinctUntilChanged()

    private var disposeGetNextPayoutStep: Disposable? = null

    // A node without a target leads to another selection level that has to be loaded first
    fun onItemClicked(node: Node) {
        if (node.targetId.isEmpty())
            getNextPayoutStep(node.id)
        else
            post(PayNodesSelectionEvent.ShowPayTargetScreen(node.id))
    }

    private fun getNextPayoutStep(nodeId: String) {
        // Cancels any request still in flight, so quick repeated taps cannot post two navigation
        // events.
        disposeGetNextPayoutStep?.dispose()
        disposeGetNextPayoutStep = interactor.getNextPayoutStep(nodeId)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ model ->
                post(PayNodesSelectionEvent.ShowPayNodesSelectionScreen(model))
                state = state.copy(isLoading = false)
            }, { t ->
                errorHandler.proceed(t) { handleException(it) }
                // Cleared on the error path too, so the progress bar hides whether the request
                // succeeds or fails.
                state = state.copy(isLoading = false)
            })
    }

    fun handleException(throwable: Throwable) {
        // A ServerException keeps its own errorEntry. Any other throwable is wrapped using its
        // message, or empty text when the message is null.
        if (throwable is ServerException) post(PayNodesSelectionEvent.ShowError(throwable.errorEntry))
        else post(PayNodesSelectionEvent.ShowError(ErrorEntry(throwable.message ?: "")))
    }

    fun getDefaultState() = PayNodesSelectionViewState(isLoading = false)

    override fun onCleared() {
        // Disposes the pending request, so its callbacks cannot post or change state after the
        // view model is cleared.
        disposeGetNextPayoutStep?.dispose()
        super.onCleared()
    }
}
