/*
 * Validates the new-password form and submits it through AuthInteractor, translating the outcome
 * into PasswordRecoveryEvent values for the fragment. A click passes three checks in order before
 * one approve request is subscribed. Only a true result leads to the success message and
 * navigation, while failures go through ErrorHandler back into handleException. The single stored
 * Disposable ties each request to this view model, so a new click or onCleared cancels it.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember.passwordrecovery

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.service.fcm.FcmHelper

class PasswordRecoveryViewModel(
    private val interactor: AuthInteractor = AuthInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<PasswordRecoveryEvent>() {

    private var disposeApprovePassword: Disposable? = null

    fun onSavePasswordButtonClicked(
        type: String,
        token: CharSequence,
        firstPassword: CharSequence,
        secondPassword: CharSequence,
        fragmentTag: String
    ) {
        // Checks run in order and stop at the first failure; e.g. with a token and passwords "abc"
        // and "abd", the first two checks pass and the equality check posts an error without
        // sending any request.
        if (token.isEmpty()) {
            post(
                PasswordRecoveryEvent.ShowError(
                    ErrorEntry(message = "Произошла ошибка, попробуйте повторить позднее")
                )
            )
            return
        }

        if (firstPassword.isEmpty() || secondPassword.isEmpty()) {
            post(
                PasswordRecoveryEvent.ShowError(
                    ErrorEntry(message = "Не заполнены поля")
                )
            )
            return
        }

        // The fragment passes Strings, so this compares their content.
        if (firstPassword != secondPassword) {
            post(
                PasswordRecoveryEvent.ShowError(
                    ErrorEntry(message = "Пароли должны совпадать")
                )
            )
            return
        }

        approvePassword(type, token, firstPassword, fragmentTag)
    }

    private fun approvePassword(type: String, token: CharSequence, password: CharSequence, fragmentTag: String) {
        // Disposes any earlier request so only the latest click's result is handled.
        disposeApprovePassword?.dispose()
        disposeApprovePassword = interactor
            .approvePassword(
                type,
                token,
                password
            )
            .compose(composer.single())
            .subscribe({
                // A false result posts nothing and leaves the form as it is.
                if (it) {
                    handleApprovingPassword(fragmentTag)
                }
            }, {
                errorHandler.proceed(it) { handleException(it) }
            })
    }

    private fun handleApprovingPassword(fragmentTag: String) {
        set(PasswordRecoveryEvent.ShowSuccessApprovedPasswordMessage)
        // The success message is emitted before navigation; an authorized user goes to the main
        // screen and the FCM token is sent, otherwise the user goes to sign-in.
        if (MainApp.isAuthorized()) {
            post(PasswordRecoveryEvent.ShowMainScreen)
            FcmHelper.sendFCMTokenToServer()
        } else {
            post(PasswordRecoveryEvent.ShowSignInScreen)
        }
    }

    fun handleException(throwable: Throwable) {
        // Server errors carry their own ErrorEntry; other throwables fall back to their message or
        // an empty string.
        if (throwable is ServerException) {
            post(PasswordRecoveryEvent.ShowError(throwable.errorEntry))
        } else {
            post(PasswordRecoveryEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    override fun onCleared() {
        disposeApprovePassword?.dispose()
        super.onCleared()
    }
}
