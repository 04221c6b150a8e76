/*
 * Events that the registration screen reacts to: moving to sign-in, the main screen or web-view
 * screens for a given path, or showing an error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registeremail

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class RegisterByEmailEvent {
    object ShowSignInScreen : RegisterByEmailEvent()
    class WebViewAuthorizationScreen(val path: String) : RegisterByEmailEvent()
    class ShowWebViewScreen(val path: String) : RegisterByEmailEvent()
    class ShowError(val errorEntry: ErrorEntry) : RegisterByEmailEvent() {

        /**
         * Lets callers raise an error from plain text by wrapping the message in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowMainScreen : RegisterByEmailEvent()
}
