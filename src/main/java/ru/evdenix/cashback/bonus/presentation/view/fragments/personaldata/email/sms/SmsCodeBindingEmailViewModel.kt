/*
 * Runs the SMS step that confirms the current phone before an email is bound.
 * onSentSmsCodeButtonClicked asks the server to send a code, and
 * onConfirmCurrentPhoneButtonClicked submits the phone token and code. A returned token becomes a
 * ShowChangeEmailScreen event. Failures go through errorHandler into handleException, which turns
 * them into dialog or error events. Only the confirm call toggles the isLoading flag in the view
 * state. Each request keeps its Disposable, which is disposed on resubmission and in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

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

class SmsCodeBindingEmailViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<SmsCodeBindingEmailEvent>() {

    /**
     * Each field holds the in-flight request of one action, so a repeated click cancels the
     * previous call and only the latest result is delivered.
     */
    private var disposeConfirmCurrentPhone: Disposable? = null
    private var disposeCreateRequestOnConfirmCurrentPhone: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: SmsCodeBindingEmailViewState by delegate(_viewState, false)
    /**
     * Observers skip equal states, so clearing isLoading when it is already false emits nothing.
     */
    val viewState: LiveData<SmsCodeBindingEmailViewState> = _viewState.distinctUntilChanged()

    fun onConfirmCurrentPhoneButtonClicked(curPhoneToken: String, code: String) {
        disposeConfirmCurrentPhone?.dispose()
        // isLoading is set on subscribe and cleared on both success and error. A null token clears
        // loading but posts no navigation event.
        disposeConfirmCurrentPhone = interactor.confirmCurrentPhone(curPhoneToken, code)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                { dto -> dto.data.attributes.token?.also { handleConfirmationCurrentPhone(it) } ; state = state.copy(isLoading = false) },
                { e -> errorHandler.proceed(e) { throwable -> handleException(throwable) } ; state = state.copy(isLoading = false)  }
            )
    }

    fun onWriteUsTextClicked() {
        post(SmsCodeBindingEmailEvent.ShowSupportScreen)
    }

    fun onSentSmsCodeButtonClicked() {
        disposeCreateRequestOnConfirmCurrentPhone?.dispose()
        // This call sets its own io and main-thread schedulers instead of using composer, and it
        // never touches isLoading.
        disposeCreateRequestOnConfirmCurrentPhone = interactor.sentSmsCode(
            RequestType.TYPE_CURRENT_PHONE.type,
            ActionSubject.EMAIL_ATTACH.type
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> post(SmsCodeBindingEmailEvent.ShowSuccessfullySendingSms(response)) },
                { error -> errorHandler.proceed(error) { throwable -> handleException(throwable) } }
            )
    }

    private fun handleConfirmationCurrentPhone(curPhoneToken: String) {
        post(SmsCodeBindingEmailEvent.ShowChangeEmailScreen(curPhoneToken))
    }

    /**
     * The fixed-text check is made for both exception kinds. Otherwise a ServerException shows its
     * errorEntry, and any other throwable shows its message, or an empty string when the message
     * is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            when {
                // This is a substring match, so any message that contains this text opens the
                // attempts dialog.
                throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true -> post(
                    SmsCodeBindingEmailEvent.ShowExceedingAttemptsDialog
                )
                else -> post(SmsCodeBindingEmailEvent.ShowError(throwable.errorEntry))
            }
        } else {
            when {
                throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true -> post(
                    SmsCodeBindingEmailEvent.ShowExceedingAttemptsDialog
                )

                else -> post(SmsCodeBindingEmailEvent.ShowError(throwable.message ?: ""))
            }
        }
    }

    /**
     * This is called while _viewState is being initialised, so it must not read other fields of
     * the view model.
     */
    fun getDefaultState(): SmsCodeBindingEmailViewState = SmsCodeBindingEmailViewState(
        isLoading = false
    )

    /**
     * Both requests are disposed so that no callback posts events after the view model is cleared.
     */
    override fun onCleared() {
        disposeConfirmCurrentPhone?.dispose()
        disposeCreateRequestOnConfirmCurrentPhone?.dispose()
        super.onCleared()
    }

}
