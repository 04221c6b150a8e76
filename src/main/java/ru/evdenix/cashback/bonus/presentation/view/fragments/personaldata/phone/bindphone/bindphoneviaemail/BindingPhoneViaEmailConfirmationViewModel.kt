/*
 * Sends an SMS code for a new phone number using the approved mail token, then tells the fragment
 * to open the SMS code screen or to show an error. Each button press goes through
 * onBindButtonClicked to sentSmsCode, which subscribes to the interactor request. Only the latest
 * subscription is kept in a single field, which is disposed before each new request and when the
 * view model is cleared. Results and failures are turned into events through post.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class BindingPhoneViaEmailConfirmationViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler : ErrorHandler = ErrorHandler()
) : BaseViewModel<BindingPhoneViaEmailConfirmationEvent>() {

    /**
     * Only the most recent request's subscription is stored here.
     */
    private var disposeCreateRequestOnCheckNewPhoneNumber: Disposable? = null

    fun onBindButtonClicked(mailTokenApproved:CharSequence, phone: String, fromAction:String, isAppWasClosed:Boolean) {
        // An empty phone posts a fixed error message instead of a request.
        if (phone.isNotEmpty()) {
            sentSmsCode(RequestType.TYPE_NEW_PHONE.type, mailTokenApproved, phone, fromAction, isAppWasClosed)
        } else {
            post(BindingPhoneViaEmailConfirmationEvent.ShowError("Поле не заполнено"))
        }
    }

    private fun sentSmsCode(
        requestType: String,
        mailTokenApproved: CharSequence,
        phone: String,
        fromAction: String,
        appWasClosed:Boolean
    ) {
        // Cancels a still-running earlier request, so a repeated tap cannot deliver two results
        // and open the SMS screen twice.
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()

        disposeCreateRequestOnCheckNewPhoneNumber = interactor.sentSmsWithToken(requestType, mailTokenApproved.toString(), phone)
            .compose(composer.single())
            .subscribe(
                {
                    handleSentSmsCode(it, fromAction, phone, appWasClosed)
                },
                {
                    // The failure goes to the error handler, with handleException passed as the
                    // callback that turns it into an error event.
                    errorHandler.proceed(it){
                        handleException(it)
                    }
                }
            )
    }

    private fun handleSentSmsCode(newPhoneToken: CharSequence, fromAction: String, phone: String, isAppWasClosed: Boolean) {
        // The token returned by the SMS request becomes the newPhoneToken for the next screen, and
        // isEmailChanging is always false on this path.
        post(
            BindingPhoneViaEmailConfirmationEvent.ShowSmsCodeBindingPhoneScreen(
                false,
                newPhoneToken.toString(),
                fromAction,
                phone,
                isAppWasClosed
            )
        )
    }

    fun handleException(throwable: Throwable) {
        // A ServerException already carries an ErrorEntry; any other throwable is wrapped from its
        // message, or from an empty string when it has none.
        if (throwable is ServerException) {
            post(BindingPhoneViaEmailConfirmationEvent.ShowError(throwable.errorEntry))
        } else {
            post(BindingPhoneViaEmailConfirmationEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    override fun onCleared() {
        // Stops a pending request so it cannot post an event after the view model is gone.
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()
        super.onCleared()
    }
}
