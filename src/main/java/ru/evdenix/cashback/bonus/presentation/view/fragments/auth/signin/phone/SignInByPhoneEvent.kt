/*
 * Events the phone sign-in view model sends its fragment: show an error, or open the SMS-code,
 * register or web-view authorization screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.phone

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SignInByPhoneEvent {

    class ShowError(val errorEntry: ErrorEntry) : SignInByPhoneEvent() {
        /**
         * Lets callers pass a bare message, which is wrapped in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowSmsCodeSignInScreen(
        val requestToken: CharSequence,
        val phone: CharSequence
    ) : SignInByPhoneEvent()

    object ShowRegisterScreen : SignInByPhoneEvent()

    class ShowWebViewAuthorizationScreen(val path: String) : SignInByPhoneEvent()
}
