/*
 * Lists the actions the email sign-in view model can ask its fragment to carry out, from
 * navigating to another screen to showing an error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.email

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SignInByEmailEvent {
    object ShowRegisterScreen : SignInByEmailEvent()
    object ShowRememberScreen : SignInByEmailEvent()
    class ShowError(
            val errorEntry: ErrorEntry,
    ) : SignInByEmailEvent() {
        /**
         * Wraps a plain message in an ErrorEntry so callers need not build one themselves.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowWebViewAuthorizationScreen(val path: String) : SignInByEmailEvent()
    object ShowMainScreen : SignInByEmailEvent()
}
