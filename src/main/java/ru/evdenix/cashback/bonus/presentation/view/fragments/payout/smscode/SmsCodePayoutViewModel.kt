/*
 * Runs the SMS confirmation step of a payout. It sends the entered code for confirmation and can
 * ask for the code to be sent again. Results become one-shot events posted to the screen, plus a
 * view state that holds only a loading flag. Each request goes through the interactor and then the
 * injected composer, and is held in its own Disposable, so a new click cancels the previous call
 * of the same kind and onCleared cancels both. Failures pass through errorHandler, whose callback
 * hands them to handleException.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.smscode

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

class SmsCodePayoutViewModel(
    private val interactor: WithdrawalInteractor = WithdrawalInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<SmsCodePayoutEvent>() {

    /**
     * Starts with isLoading false from getDefaultState.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: SmsCodePayoutViewState by delegate(_viewState, false)
    /**
     * Observers only get a value that differs from the last one, so writing isLoading false when
     * it is already false emits nothing.
     */
    val viewState = _viewState.distinctUntilChanged()

    private var disposeConfirmSmsCode: Disposable? = null
    private var disposeSentSmsCode: Disposable? = null

    fun onConfirmSmsCodeButtonClicked(payoutId: String, code: String, requestToken: String) {
        // Cancels any confirmation still running, so only the latest click can post a result or
        // change isLoading.
        disposeConfirmSmsCode?.dispose()
        // isLoading turns true on subscribe and is reset on both success and error; on success the
        // success event is posted before the flag clears.
        disposeConfirmSmsCode = interactor.confirmSmsCode(payoutId, code, requestToken)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                { handleConfirmationPayout()
                    state = state.copy(isLoading = false)
                },
                { errorHandler.proceed(it){ error->
                    handleException(error)
                }
                    state = state.copy(isLoading = false)
                }
            )
    }

    fun onSentSmsCodeAgainButtonClicked(payoutId: String?, requestToken: String) {
        disposeSentSmsCode?.dispose()
        // Resend shows no loading state, and a success response with any code other than 204 posts
        // nothing.
        disposeSentSmsCode = interactor.sentSmsCode(payoutId, requestToken)
            .compose(composer.single())
            .subscribe(
                { response ->
                    // 204 No Content: the code has been sent again
                    if (response.code() == 204) {
                        handleDataSmsSending()
                    }
                },
                { errorHandler.proceed(it){ error->
                    handleException(error)
                }
                }
            )
    }

    fun onWriteUsTextClicked() {
        post(SmsCodePayoutEvent.ShowSupportScreen)
    }

    private fun handleConfirmationPayout() {
        post(SmsCodePayoutEvent.ShowSuccessPayoutScreen)
    }

    private fun handleDataSmsSending() {
        post(SmsCodePayoutEvent.ShowSuccessSmsSending)
    }

    /**
     * A message containing the fixed too-many-attempts text opens the attempts dialog in both
     * branches; otherwise a ServerException posts its errorEntry, and any other error posts its
     * message, or an empty string when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                post(SmsCodePayoutEvent.ShowExceedingAttemptsDialog)
            } else {
                post(SmsCodePayoutEvent.ShowError(throwable.errorEntry))
            }
        } else {
            if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                post(SmsCodePayoutEvent.ShowExceedingAttemptsDialog)
            } else {
                post(SmsCodePayoutEvent.ShowError(throwable.message.orEmpty()))
            }
        }
    }

    /**
     * Cancels both pending requests so their callbacks cannot post events after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        disposeSentSmsCode?.dispose()
        disposeConfirmSmsCode?.dispose()
        super.onCleared()
    }

    fun getDefaultState() = SmsCodePayoutViewState(
        isLoading = false
    )

}
