/*
 * Drives the SMS-code step of phone registration. It checks the entered code, sends it for
 * approval and lets the user request a new code. Each request is an Rx subscription kept in its
 * own Disposable field, so a repeated request disposes the previous one, and onCleared disposes
 * both. Loading progress goes out through the view-state LiveData, while errors, success,
 * navigation and the support screen are sent as one-off events. Failures pass through the error
 * handler, which is given handleException to turn them into error events.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.smscoderegister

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

class SmsCodeRegisterViewModel(
    private val interactor: AuthInteractor = AuthInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<SmsCodeRegisterEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by _viewState.delegate(false)
    /**
     * Observers are notified only when the copied state differs from the previous value, so
     * writing the same isLoading twice does not notify them again.
     */
    val viewState = _viewState.distinctUntilChanged()

    private var disposeApprovePhone: Disposable? = null
    private var disposeSentSmsCode: Disposable? = null

    /**
     * A non-empty tokenWithTimer replaces phoneRegToken as the approval token, and phoneRegToken
     * is used only when tokenWithTimer is empty. An empty code never reaches the interactor and
     * posts a prompt error instead.
     */
    fun onEnteredCode(smsCode: String, phoneRegToken: String, tokenWithTimer: String, fragmentTag: String) {
        if (smsCode.length > 0) {
            if (tokenWithTimer.isNotEmpty()) {
                subscribeOnApprovePhone(smsCode, tokenWithTimer, fragmentTag = fragmentTag)
            } else {
                subscribeOnApprovePhone(smsCode, phoneRegToken, fragmentTag = fragmentTag)
            }
        } else {
            post(
                SmsCodeRegisterEvent.ShowError(ErrorEntry(
                    message = "Введите код"
                ))
            )
        }
    }

    private fun subscribeOnApprovePhone(smsCode: String, token: String, fragmentTag: String) {
        // Disposing the earlier request ensures that only the latest approval updates state and
        // emits events.
        disposeApprovePhone?.dispose()
        disposeApprovePhone = interactor.subscribeOnApprovePhone(smsCode, token)
            .compose(composer.completable())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                {
                    // Navigation events are emitted before loading is cleared.
                    handleResultRegisterByPhone(fragmentTag)
                    state = state.copy(isLoading = false)
                },
                {
                    // Either path resets isLoading, so a failure cannot leave the screen loading.
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            )
    }

    fun onSentSmsCodeAgainButtonClicked(phone: String, phoneRegToken: String) {
        disposeSentSmsCode?.dispose()
        // On success, the phoneRegToken from the response, not the one passed in, is forwarded to
        // the view.
        disposeSentSmsCode = interactor.sentSmsCode(phone, phoneRegToken)
            .compose(composer.single())
            .subscribe({
                handleSmsSending(it.phoneRegToken)
            },
                {
                    errorHandler.proceed(it) { handleException(it) }
                })
        interactor.sentSmsCode(phone, phoneRegToken)
    }

    fun onWriteUsTextClicked(){
        post(SmsCodeRegisterEvent.ShowSupportScreen)
    }

    private fun handleSmsSending(phoneRegToken: String) {
        post(SmsCodeRegisterEvent.ShowSuccessSmsSending(phoneRegToken))
    }

    private fun handleResultRegisterByPhone(fragmentTag: String) {
        // Events are emitted only if MainApp reports an authorized session; otherwise a completed
        // approval produces no event.
        if (MainApp.isAuthorized()) {
            set(SmsCodeRegisterEvent.ShowSuccessRegistration)
            post(SmsCodeRegisterEvent.ShowMainScreen)
            FcmHelper.sendFCMTokenToServer()
        }
    }

    /**
     * A ServerException supplies its own ErrorEntry, and any other throwable is wrapped using its
     * message.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(SmsCodeRegisterEvent.ShowError(throwable.errorEntry))
        } else {
            post(SmsCodeRegisterEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState(): SmsCodeRegisterViewState {
        return SmsCodeRegisterViewState(
            isLoading = false
        )
    }

    /**
     * Both requests are disposed before the base class clears.
     */
    override fun onCleared() {
        disposeSentSmsCode?.dispose()
        disposeApprovePhone?.dispose()
        super.onCleared()
    }
}
