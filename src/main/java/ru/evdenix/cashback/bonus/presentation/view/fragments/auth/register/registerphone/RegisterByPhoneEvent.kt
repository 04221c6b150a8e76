/*
 * One-off UI events the registration-by-phone screen reacts to, with their payloads. These are an
 * error to show, an SMS-code screen for registration or sign-in, two kinds of web view, or a
 * switch to sign-in.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registerphone

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class RegisterByPhoneEvent {
    class ShowError(val errorEntry: ErrorEntry) : RegisterByPhoneEvent() {
        /**
         * Lets callers raise an error from plain text by wrapping it in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowSmsCodeRegisterScreen(val requestToken: CharSequence, val phone: CharSequence) : RegisterByPhoneEvent()
    class ShowSmsCodeSignInScreen(val requestToken: CharSequence, val phone: CharSequence) : RegisterByPhoneEvent()
    class ShowWebViewScreen(val path: String) : RegisterByPhoneEvent()
    class ShowWebViewAuthorizationScreen(val path: String) : RegisterByPhoneEvent()
    object ShowSignInScreen : RegisterByPhoneEvent()

}
