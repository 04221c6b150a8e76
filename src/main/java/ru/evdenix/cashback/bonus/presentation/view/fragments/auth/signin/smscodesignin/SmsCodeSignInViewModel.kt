/*
 * Drives sign-in by SMS code. The fragment passes the entered code and tokens to onEnteredCode,
 * which picks a token and runs the interactor's approve call, while the resend call fetches a
 * fresh token. Results go back as one-off events through post. A single loading flag lives in the
 * view state exposed as viewState. Each request kind keeps its own Disposable, so a new request
 * cancels the previous one of that kind, and onCleared disposes both.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.smscodesignin

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.service.fcm.FcmHelper
import ru.evdenix.cashback.bonus.utils.delegate

class SmsCodeSignInViewModel(
    val interactor: AuthInteractor = AuthInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<SmsCodeSignInEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by _viewState.delegate(false)
    /**
     * Because the state is a data class, copying isLoading with an unchanged value is equal to the
     * old state, so observers get nothing new.
     */
    val viewState: LiveData<SmsCodeSignInViewState> = _viewState.distinctUntilChanged()

    private var disposeSentSmsCodeAuthPhone: Disposable? = null
    private var disposeAuthPhoneApprove: Disposable? = null

    fun onEnteredCode(code: String, phoneSignInToken: CharSequence, tokenWithTimer: CharSequence, fragmentTag: String) {
        if (code.isNotEmpty()) {
            // A non-empty tokenWithTimer always wins: with tokenWithTimer "b" and phoneSignInToken
            // "a", the approve call gets "b".
            if (tokenWithTimer.isNotEmpty()){
                authPhoneApprove(code, tokenWithTimer, fragmentTag)
            } else {
                authPhoneApprove(code, phoneSignInToken, fragmentTag)
            }

        } else {
            // An empty code never reaches the interactor; the screen gets an error event instead.
            val error = ErrorEntry(message = "Введите код")
            post(SmsCodeSignInEvent.ShowError(error))
        }
    }

    private fun authPhoneApprove(code: String, token: CharSequence, fragmentTag: String) {
        // Disposing first drops any approve call still in flight, so only the latest request can
        // post events or touch state.
        disposeAuthPhoneApprove?.dispose()
        disposeAuthPhoneApprove = interactor
            .authPhoneApprove(code, token)
            .compose(composer.completable())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({
                handleResultSignInByPhone(fragmentTag)
                state = state.copy(isLoading = false)
            }, { e ->
                errorHandler.proceed(e) { handleException(it) }
                state = state.copy(isLoading = false)
            })
    }

    fun onSentSmsCodeAgainButtonClicked(phone: String, phoneSignInToken: CharSequence) {
        disposeSentSmsCodeAuthPhone?.dispose()
        disposeSentSmsCodeAuthPhone = interactor
            .sentSmsCodeAuthPhone(phone, phoneSignInToken)
            .compose(composer.single())
            .subscribe({
                // A null token becomes an empty string, which is still sent out in the success
                // event.
                handleSmsSending(it.data.attributes.token ?: "")
            }, { e ->
                errorHandler.proceed(e) { handleException(it) }
            })
    }

    private fun handleSmsSending(phoneSignInToken: CharSequence) {
        post(SmsCodeSignInEvent.ShowSuccessSmsSending(phoneSignInToken))
    }

    private fun handleResultSignInByPhone(fragmentTag: String) {
        // Posts the main-screen event and sends the FCM token only when MainApp.isAuthorized() is
        // true; otherwise a successful approval posts nothing.
        if (MainApp.isAuthorized()) {
            post(SmsCodeSignInEvent.ShowMainScreen)
            FcmHelper.sendFCMTokenToServer()
        }
    }

    fun handleException(throwable: Throwable) {
        // A ServerException carries its own ErrorEntry; any other throwable is wrapped with its
        // message, or an empty one if it has none.
        if (throwable is ServerException) {
            post(SmsCodeSignInEvent.ShowError(throwable.errorEntry))
        } else {
            post(SmsCodeSignInEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState() = SmsCodeSignInViewState(
        isLoading = false
    )

    override fun onCleared() {
        disposeSentSmsCodeAuthPhone?.dispose()
        disposeAuthPhoneApprove?.dispose()
        super.onCleared()
    }
}
