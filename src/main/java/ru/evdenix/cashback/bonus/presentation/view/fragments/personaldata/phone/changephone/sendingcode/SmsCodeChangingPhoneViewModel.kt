/*
 * Drives a screen that first requests an SMS code for the current phone and then confirms that
 * phone with the token and code. Each request result becomes a one-shot event: ShowSuccess carries
 * the token returned by sentSmsCode, and ShowPhoneChangingScreen carries the token from the
 * confirm response. Only the confirm call changes the isLoading state. Failures of both calls go
 * to ErrorHandler.proceed with handleException as its callback, which chooses between the attempts
 * dialog and an error event. Each call keeps its own Disposable, replaced on every click and
 * disposed in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.sendingcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.ActionSubject
import ru.evdenix.cashback.bonus.utils.delegate

class SmsCodeChangingPhoneViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<SmsCodeChangingPhoneEvent>() {

    /**
     * Each field holds the latest subscription of one request, so a repeat click cancels the
     * earlier call of the same kind.
     */
    private var disposeConfirmCurrentPhone: Disposable? = null
    private var disposeCreateRequestOnConfirmCurrentPhone: Disposable? = null

    /**
     * Starts with isLoading false, taken from getDefaultState.
     */
    private val _viewState: NotNullMutableLiveData<SmsCodeChangingPhoneViewState> = NotNullMutableLiveData(getDefaultState())
    /**
     * Reads and writes of state go through _viewState by the delegate, so copy calls here update
     * the LiveData.
     */
    private var state: SmsCodeChangingPhoneViewState by _viewState.delegate(false)
    /**
     * Because the state is a data class, an equal copy emits nothing, for example setting
     * isLoading false while it is already false.
     */
    val viewState: LiveData<SmsCodeChangingPhoneViewState> = _viewState.distinctUntilChanged()

    // отправляем код подтверждения на текущий номер телефона
    fun onConfirmCurrentPhoneButtonClicked(curPhoneToken: String, code: String) {
        disposeConfirmCurrentPhone?.dispose()
        disposeConfirmCurrentPhone = interactor.confirmCurrentPhone(curPhoneToken, code)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                {
                    val token = it.data.attributes.token
                    // A null token posts no navigation event, and only the loading flag is
                    // cleared.
                    token?.let { handleConfirmationCurrentPhone(it) }
                    state = state.copy(isLoading = false)
                },
                {
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            )
    }

    //запрос кода подтверждения на текущий телефон
    fun onSentSmsCodeButtonClicked() {
        disposeCreateRequestOnConfirmCurrentPhone?.dispose()
        // Asks for a code on the current phone for the phone-change action, and the result is
        // passed on as the token in ShowSuccess.
        disposeCreateRequestOnConfirmCurrentPhone = interactor.sentSmsCode(RequestType.TYPE_CURRENT_PHONE.type, ActionSubject.PHONE_CHANGE.type)
            .compose(composer.single())
            .subscribe(
                { handleSendingSmsOnCurrentPhone(it) }, { errorHandler.proceed(it) { handleException(it) } }
            )
    }

    fun onWriteUsTextClicked() {
        post(SmsCodeChangingPhoneEvent.ShowSupportScreen)
    }

    private fun handleSendingSmsOnCurrentPhone(curPhoneToken: CharSequence) {
        post(SmsCodeChangingPhoneEvent.ShowSuccess(curPhoneToken))
    }

    private fun handleConfirmationCurrentPhone(curPhoneToken: String) {
        post(SmsCodeChangingPhoneEvent.ShowPhoneChangingScreen(curPhoneToken))
    }

    fun handleException(throwable: Throwable) {
        when (throwable) {
            is ServerException -> {
                // The choice depends only on the message text: a message containing this exact
                // phrase shows the dialog, and any other message shows the server error entry.
                if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                    post(SmsCodeChangingPhoneEvent.ShowExceedingAttemptsDialog)
                } else {
                    post(SmsCodeChangingPhoneEvent.ShowError(throwable.errorEntry))
                }
            }
            else -> if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                post(SmsCodeChangingPhoneEvent.ShowExceedingAttemptsDialog)
            } else {
                // A null message is shown as an empty string.
                post(SmsCodeChangingPhoneEvent.ShowError(throwable.message ?: ""))
            }
        }
    }

    private fun getDefaultState(): SmsCodeChangingPhoneViewState {
        return SmsCodeChangingPhoneViewState(false)
    }

    /**
     * Disposing both requests here stops late callbacks from posting events or changing state
     * after the view model is cleared.
     */
    override fun onCleared() {
        disposeConfirmCurrentPhone?.dispose()
        disposeCreateRequestOnConfirmCurrentPhone?.dispose()
        super.onCleared()
    }
}
