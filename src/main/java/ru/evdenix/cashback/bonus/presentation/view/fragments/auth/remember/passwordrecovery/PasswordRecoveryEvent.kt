/*
 * Defines the one-shot outcomes the password recovery view model sends to its fragment: an error
 * to show, a success message, or navigation to the main or sign-in screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember.passwordrecovery

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class PasswordRecoveryEvent {
    class ShowError(val errorEntry: ErrorEntry) : PasswordRecoveryEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowSuccessApprovedPasswordMessage : PasswordRecoveryEvent()
    object ShowMainScreen : PasswordRecoveryEvent()
    object ShowSignInScreen : PasswordRecoveryEvent()
}
