/*
 * Drives the SMS-code step of binding a new phone number. A non-empty code goes to confirmPhone,
 * and the token in its response feeds approvingBindingPhone. On success it emits
 * ShowSuccessBinding, then either loads pay nodes for a payout origin or sends the user to the
 * main screen. Each request kind keeps its own Disposable, which is disposed before that request
 * is started again and again in onCleared. Every failure goes through errorHandler into
 * handleException, which turns it into a UI event.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class SmsCodeBindingPhoneViewModel(private val interactor: UserInteractor = UserInteractor(),
                                   private val errorHandler: ErrorHandler = ErrorHandler(),
                                   private val composer: Composer = SchedulerComposerFactory.android()) :
        BaseViewModel<SmsCodeBindingPhoneEvent>() {

    /**
     * One handle per request kind, so starting a request again cancels the earlier one of the same
     * kind instead of running both at once.
     */
    private var disposeApprovingBindingPhone: Disposable? = null
    private var disposeSentSmsCode: Disposable? = null
    private var disposeGetPayNodes: Disposable? = null
    private var disposeCreateRequestOnCheckNewPhoneNumber: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * Assignments to state go through the delegate backed by _viewState, so each copy written here
     * becomes the observed view state.
     */
    private var state by _viewState.delegate(false)

    /**
     * Because the view state is a data class, distinctUntilChanged drops repeats, so setting
     * isLoading to its current value emits nothing new.
     */
    val viewState: LiveData<SmsCodeBindingPhoneViewState> = _viewState.distinctUntilChanged()

    fun onSendSmsCodeButtonClicked(code: String,
                                   token: String,
                                   fromAction: String,
                                   isAppWasClosed: Boolean) {
        // пробуем подтвердить номер
        if (code.isNotEmpty()) {
            confirmPhone(code, token, fromAction, isAppWasClosed)
        } else {
            // An empty code is rejected here without any network call.
            post(SmsCodeBindingPhoneEvent.ShowError("Введите код"))
        }
    }

    private fun confirmPhone(code: String,
                             token: String,
                             fromActions: String,
                             isAppWasClosed: Boolean) {
        disposeSentSmsCode?.dispose()
        disposeSentSmsCode = interactor.confirmPhone(code, token)
                .compose(composer.single())
                .doOnSubscribe {
                    // Loading is switched on at subscription, so it already shows before the first
                    // response arrives.
                    state = state.copy(isLoading = true)
                }
                .subscribe({ response ->
                    val tokenFromAttributes = response.data?.attributes?.token
                    // A missing token becomes an empty string through orEmpty and is still sent to
                    // the approval request.
                    approvingBindingPhone(tokenFromAttributes.orEmpty(), fromActions, isAppWasClosed)
                    // isLoading is cleared as soon as the confirm call returns, and the approval
                    // request that follows does not set it again.
                    state = state.copy(isLoading = false)
                }, { throwable ->
                    errorHandler.proceed(throwable, { handleException(it) })
                    // The loading flag is also reset after a failure, so the screen does not stay
                    // in the loading state.
                    state = state.copy(isLoading = false)
                })
    }

    private fun approvingBindingPhone(tokenFromAttributes: String,
                                      fromActions: String,
                                      isAppWasClosed: Boolean) {
        disposeApprovingBindingPhone?.dispose()
        disposeApprovingBindingPhone = interactor.approvingBindingPhone(tokenFromAttributes)
                .compose(composer.single())
                .subscribe({ showSuccessBinding(fromActions, isAppWasClosed) }, { throwable ->
                    errorHandler.proceed(throwable, { handleException(it) })
                })
    }

    /**
     * Resends the code using the TYPE_NEW_PHONE request type, and the returned text with its timer
     * is passed on as ShowSuccessSmsSending.
     */
    fun onSentSmsCodeAgainButtonClicked(phone: String, newPhoneToken: String) {
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()
        disposeCreateRequestOnCheckNewPhoneNumber =
                interactor.sentSmsWithToken(RequestType.TYPE_NEW_PHONE.type, newPhoneToken, phone)
                        .compose(composer.single())
                        .subscribe(
                                { tokenWithTimer -> handleSentSmsCode(tokenWithTimer) },
                                { throwable -> errorHandler.proceed(throwable, { handleException(it) }) }
                        )
    }

    private fun showSuccessBinding(fromActions: String, isAppWasClosed: Boolean) {
        set(SmsCodeBindingPhoneEvent.ShowSuccessBinding)
        // Only the exact value "action_payout" leads to the pay-node load. Any other value,
        // including an empty one, goes to ShowMainScreen whatever isAppWasClosed is.
        if (fromActions == "action_payout") {
            getPayNodes()
        } else {
            if (isAppWasClosed) {
                post(SmsCodeBindingPhoneEvent.ShowMainScreen)
            } else {
                post(SmsCodeBindingPhoneEvent.ShowMainScreen)
            }
        }
    }

    private fun getPayNodes() {
        disposeGetPayNodes?.dispose()
        disposeGetPayNodes = interactor.getPayNodes()
                .compose(composer.single())
                .subscribe(
                        { handleDataPayNodes(it) },
                        { throwable -> errorHandler.proceed(throwable, { handleException(it) }) }
                )
    }

    private fun handleDataPayNodes(payNodesPresentModel: PayNodesPresentModel) {
        post(SmsCodeBindingPhoneEvent.ShowPayScreen(payNodesPresentModel))
    }

    private fun handleSentSmsCode(tokenWithTimer: CharSequence) {
        post(SmsCodeBindingPhoneEvent.ShowSuccessSmsSending(tokenWithTimer))
    }

    /**
     * For both exception kinds, a message containing the fixed too-many-attempts text opens the
     * limit dialog. Otherwise a ServerException shows its errorEntry, and any other throwable
     * shows its message, or an empty string when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                post(SmsCodeBindingPhoneEvent.ShowExceedingAttemptsDialog)
            } else {
                post(SmsCodeBindingPhoneEvent.ShowError(throwable.errorEntry))
            }
        } else {
            if (throwable.message?.contains("Слишком много попыток, попробуйте завтра") == true) {
                post(SmsCodeBindingPhoneEvent.ShowExceedingAttemptsDialog)
            } else {
                post(SmsCodeBindingPhoneEvent.ShowError(throwable.message ?: ""))
            }
        }
    }

    fun onWriteUsTextClicked() {
        post(SmsCodeBindingPhoneEvent.ShowSupportScreen)
    }

    private fun getDefaultState() = SmsCodeBindingPhoneViewState(isLoading = false)

    /**
     * Disposes all four request handles so that no callback posts to this view model after it is
     * cleared.
     */
    override fun onCleared() {
        disposeApprovingBindingPhone?.dispose()
        disposeSentSmsCode?.dispose()
        disposeGetPayNodes?.dispose()
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()
        super.onCleared()
    }

}
