/*
 * Validates the typed email, sends a change-mail request through UserInteractor and turns the
 * result into BindEmailEvent values posted to the fragment. A blank entry is rejected locally.
 * Otherwise the request runs on the schedulers supplied by the composer, and an HTTP 204 reply
 * leads to the letter-sending info screen with the action name "action_email_binding". Any other
 * reply or error becomes ShowError. Only one request is tracked at a time, and it is disposed when
 * the view model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.bindemail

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

class BindEmailViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<BindEmailEvent>() {

    /**
     * Holds the in-flight request so that a repeated tap or onCleared can cancel it.
     */
    private var disposeBindEmail: Disposable? = null

    fun onConfirmButtonClicked(email: String) {
        if (email.isNotBlank()) bindEmail(
            email,
            RequestType.TYPE_CHANGE_MAIL.type,
            ActionSubject.EMAIL_ATTACH.type
        )
        else post(BindEmailEvent.ShowError(ErrorEntry(message = "Поле не заполнено")))
    }

    private fun bindEmail(email: String, requestType: String, subject: String) {
        // Cancels any earlier request first, so a double tap yields a single outcome rather than
        // two competing events.
        disposeBindEmail?.dispose()
        disposeBindEmail =
            interactor.bindEmail(email, requestType, subject)
                .compose(composer.single())
                .subscribe(
                    { response ->
                        if (response.code() == 204) {
                            handleBindingEmail(email)
                        } else {
                            handleException(Throwable("Что-то пошло не так"))
                        }
                    }
                ) { e: Throwable ->
                    errorHandler.proceed(e) { throwable: Throwable -> handleException(throwable) }
                }
    }

    fun handleException(throwable: Throwable) {
        // A ServerException already carries a parsed ErrorEntry. Other throwables keep only their
        // message, which falls back to an empty one when null.
        if (throwable is ServerException) {
            post(BindEmailEvent.ShowError(throwable.errorEntry))
        } else post(BindEmailEvent.ShowError(ErrorEntry(throwable.message ?: "")))
    }

    private fun handleBindingEmail(email: String) {
        post(
            BindEmailEvent.ShowLetterSendingInfoScreen(
                email,
                "action_email_binding"
            )
        )
    }

    override fun onCleared() {
        // Stops a pending request so its callbacks cannot post events after the view model is
        // gone.
        disposeBindEmail?.dispose()
        super.onCleared()
    }
}
