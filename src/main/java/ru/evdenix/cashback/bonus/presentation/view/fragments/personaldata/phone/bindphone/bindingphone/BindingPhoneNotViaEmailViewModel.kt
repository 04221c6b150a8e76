/*
 * Handles the bind button for a new phone. It checks that the number is non-empty and requests an
 * SMS code through the user interactor on the composer's schedulers. It then posts either the SMS
 * screen event with the returned token or an error event. Only one request is kept alive: a new
 * click disposes the previous subscription, and onCleared disposes the last one.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindingphone

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.ActionSubject

class BindingPhoneNotViaEmailViewModel(
        private val interactor: UserInteractor = UserInteractor(),
        private val composer: Composer = SchedulerComposerFactory.android(),
        private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<BindingPhoneNotViaEmailEvent>() {

    private var disposeCreateRequestOnCheckNewPhoneNumber: Disposable? = null

    fun onBindButtonClicked(phone: String, fromAction: String) {
        val correctState =
                phone.isNotEmpty()
        // An empty phone posts a ShowError with a fixed message and sends no request.
        if (!correctState) {
            post(
                    BindingPhoneNotViaEmailEvent.ShowError(
                            ErrorEntry(message = "Поле не заполнено")
                    )
            )
            return
        }

        // The request type and subject are fixed to the new-phone and phone-attach values.
        sentSmsCode(
                phone,
                fromAction,
                RequestType.TYPE_NEW_PHONE.type,
                ActionSubject.PHONE_ATTACH.type
        )
    }


    private fun sentSmsCode(phone: String, fromAction: String, requestType: String, subject: String){
        // Disposing first drops any pending result of an earlier click, so only the latest request
        // can post an event.
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()
        disposeCreateRequestOnCheckNewPhoneNumber = interactor.sentSmsCode(
                requestType = requestType,
                subject = subject,
                phone = phone
        )
            .compose(composer.single())
            .subscribe({
                handleSentSmsCode(it, fromAction, phone)
            }, {
                // Errors go through errorHandler, which is given handleException as its callback.
                errorHandler.proceed(it) { throwable -> handleException(throwable) }
            })
    }

    /**
     * Converts the token to a String and always sets isEmailChanging to false.
     */
    private fun handleSentSmsCode(newPhoneToken: CharSequence, fromAction: String, phone: String) {
        post(
                BindingPhoneNotViaEmailEvent.ShowSmsCodeBindingPhoneScreen(
                        isEmailChanging = false,
                        newPhoneToken = newPhoneToken.toString(),
                        fromAction = fromAction,
                        phone = phone
                )
        )
    }

    /**
     * A ServerException keeps its structured ErrorEntry, while any other throwable is reduced to
     * its message, or an empty string when it has none.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException)
            post(BindingPhoneNotViaEmailEvent.ShowError(throwable.errorEntry))
        else post(BindingPhoneNotViaEmailEvent.ShowError(throwable.message.orEmpty()))
    }

    override fun onCleared() {
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()
        super.onCleared()
    }
}
