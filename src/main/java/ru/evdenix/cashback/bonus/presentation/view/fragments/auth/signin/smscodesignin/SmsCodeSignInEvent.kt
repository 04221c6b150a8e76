/*
 * Events the view model sends once to the SMS code sign-in screen: go to the main screen, show an
 * error, or confirm that the SMS was re-sent.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.smscodesignin

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SmsCodeSignInEvent {

    object ShowMainScreen : SmsCodeSignInEvent()
    class ShowError(val errorEntry: ErrorEntry) : SmsCodeSignInEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowSuccessSmsSending(val phoneSignInToken: CharSequence) : SmsCodeSignInEvent()
}
