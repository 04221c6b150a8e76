/*
 * Runs the two-step phone change. First it asks UserInteractor to create a new-phone request with
 * the approved current-phone token and reads a token from the reply. Then it requests an SMS for
 * the new phone with that token, and only a 204 reply posts the event that opens the SMS code
 * screen. Each step keeps its own Disposable, which is disposed before a repeat call and in
 * onCleared, and each failure is routed through ErrorHandler to handleException.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class PhoneChangingViewModel(
    val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<PhoneChangingEvent>() {

    private var disposeCreateRequestOnCheckNewPhoneNumber: Disposable? = null
    private var disposeBindPhone: Disposable? = null

    fun onBindButtonClicked(curPhoneTokenApproved: String, phone: String) {
        when {
            // A blank phone stops here with an error event and no network call.
            phone.isBlank() -> post(PhoneChangingEvent.ShowError(ErrorEntry(description = "Поле не заполнено")))

            else -> {
                createRequestOnCheckNewPhoneNumber(RequestType.TYPE_NEW_PHONE.type, curPhoneTokenApproved, phone)
            }
        }
    }


    private fun createRequestOnCheckNewPhoneNumber(requestType: String, curPhoneTokenApproved: String, phone: String) {
        // Cancels a previous request that is still running, so only the latest click delivers a
        // result.
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()
        disposeCreateRequestOnCheckNewPhoneNumber = interactor.createRequestOnCheckNewPhoneNumber(requestType, curPhoneTokenApproved)
            .compose(composer.single())
            .subscribe(
                { handleCreatingRequestOnCheckNewPhoneNumberData(it.data?.attributes?.token.orEmpty(), phone) },
                { errorHandler.proceed(it, ::handleException) }
            )
    }

    private fun handleCreatingRequestOnCheckNewPhoneNumberData(token: String, phone: String) {
        when {
            // A token missing anywhere along data.attributes.token becomes an empty string and
            // ends the flow with an error.
            token.isBlank() -> post(PhoneChangingEvent.ShowError(ErrorEntry(description = "Неизвестная ошибка")))

            phone.isBlank() -> post(PhoneChangingEvent.ShowError(ErrorEntry(description = "Поле не заполнено")))

            else -> sentSms(phone, token)
        }
    }

    private fun sentSms(phone: String, token: String) {
        disposeBindPhone?.dispose()
        disposeBindPhone = interactor.sentSms(phone, token)
            .compose(composer.single())
            .subscribe(
                // 204 No Content means the SMS has been sent
                { if (it.code() == 204) { handleSentSmsCode(token, phone) } },
                { errorHandler.proceed(it, ::handleException) }
            )
    }

    private fun handleSentSmsCode(token: String, phone: String) {
        // The change is never marked as an email change here, and fromAction is left empty.
        post(PhoneChangingEvent.ShowSmsCodeBindingPhoneScreen(false, token, String(), phone))
    }

    /**
     * A ServerException keeps the error entry it carries; any other throwable is shown by its
     * message, or by an empty one when it has none.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(PhoneChangingEvent.ShowError(throwable.errorEntry))
        } else {
            post(PhoneChangingEvent.ShowError(ErrorEntry(message = throwable.message.orEmpty())))
        }
    }

    override fun onCleared() {
        disposeCreateRequestOnCheckNewPhoneNumber?.dispose()
        disposeBindPhone?.dispose()
        super.onCleared()
    }
}
