/*
 * Events the view model sends to the SMS code screen for one-off UI actions: show an error,
 * restart the countdown with a new token, open a dialog, or open another screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.sms

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SmsCodeBindingEmailEvent {

    class ShowError(val errorEntry: ErrorEntry) : SmsCodeBindingEmailEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowSuccessfullySendingSms(val curPhoneToken: CharSequence) : SmsCodeBindingEmailEvent()

    class ShowChangeEmailScreen(val curPhoneToken: String) : SmsCodeBindingEmailEvent()

    object ShowExceedingAttemptsDialog : SmsCodeBindingEmailEvent()

    object ShowSupportScreen : SmsCodeBindingEmailEvent()
}
