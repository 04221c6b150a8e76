/*
 * Runs the payout confirmation step. A click starts a payout request through the interactor, and
 * the view state shows loading while it runs. The result or error becomes one-off CheckingEvent
 * posts: the approve type picks the next screen, and one fixed server message opens an
 * attempts-limit dialog.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.WithdrawalInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class CheckingViewModel(
    private val interactor: WithdrawalInteractor       = WithdrawalInteractor(),
    private val errorHandler: ErrorHandler             = ErrorHandler(),
    private val composer: Composer                     = SchedulerComposerFactory.android()
) : BaseViewModel<CheckingEvent>() {


    /**
     * Holds the running payout subscription so that a new click or onCleared can cancel it.
     */
    private var disposeCreatePayoutRequest: Disposable? = null

    private val _viewState: NotNullMutableLiveData<CheckingViewState>
            = NotNullMutableLiveData(getDefaultState())
    private var state: CheckingViewState by _viewState.delegate(false)
    /**
     * Emits only when the new state differs from the last one by data class equality, so a copy
     * with the same isLoading is not delivered again.
     */
    val viewState: LiveData<CheckingViewState> = _viewState.distinctUntilChanged()

    override fun onCleared() {
        disposeCreatePayoutRequest?.dispose()
        super.onCleared()
    }

    fun onApplyPayoutButtonClicked(targetId: String) {
        // Cancels any earlier request first, so only the latest click can post a result or reset
        // isLoading.
        disposeCreatePayoutRequest?.dispose()
        disposeCreatePayoutRequest = interactor.createPayoutRequest(targetId)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ result ->
                handlePayoutRequestResult(result.first, result.second, result.third)
                // isLoading is cleared on both the success and the error path, after the events
                // have been posted.
                state = state.copy(isLoading = false)
            }, { err ->
                errorHandler.proceed(err) { handleException(it) }
                state = state.copy(isLoading = false)
            })
    }

    fun onWriteUsTextClicked() {
        post(CheckingEvent.ShowSupportScreen)
    }

    fun handleException(throwable: Throwable) {
        // Both branches check the message for the same fixed text, and a match shows the attempts
        // dialog whatever the exception type. Otherwise a ServerException passes its errorEntry,
        // and any other throwable passes its message, or an empty string when that is null.
        if (throwable is ServerException) {


            if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                post(CheckingEvent.ShowExceedingAttemptsDialog)
            } else {
                post(CheckingEvent.ShowError(throwable.errorEntry))
            }
        } else {


            if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                post(CheckingEvent.ShowExceedingAttemptsDialog)
            } else {
                post(CheckingEvent.ShowError(throwable.message.orEmpty()))
            }
        }
    }

    private fun handlePayoutRequestResult(payoutId: String, requestToken: CharSequence, approveType: String) {
        // Only "none" leads to the success screen; "sms" and every other value open the SMS code
        // screen with the token and payout id.
        when (approveType) {
            "none" -> post(CheckingEvent.ShowSuccessPayoutScreen)
            "sms"  -> post(CheckingEvent.ShowSmsCodePayoutScreen(
                requestToken       = requestToken,
                payoutId           = payoutId,
            ))
            else   -> post(CheckingEvent.ShowSmsCodePayoutScreen(
                requestToken       = requestToken,
                payoutId           = payoutId,
            ))
        }
    }

    private fun getDefaultState(): CheckingViewState =
        CheckingViewState(
            isLoading              = false,
        )
}
