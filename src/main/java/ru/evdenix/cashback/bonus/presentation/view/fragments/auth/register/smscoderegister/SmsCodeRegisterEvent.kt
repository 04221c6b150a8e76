/*
 * One-time events that the SMS code registration view model sends and the fragment handles: show
 * an error, open support, confirm a resent code with its new token, confirm registration, open the
 * main screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.smscoderegister

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SmsCodeRegisterEvent {
    class ShowError(val errorEntry: ErrorEntry) : SmsCodeRegisterEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowSupportScreen : SmsCodeRegisterEvent()

    class ShowSuccessSmsSending(val phoneRegToken: String) : SmsCodeRegisterEvent()
    object ShowSuccessRegistration : SmsCodeRegisterEvent()
    object ShowMainScreen : SmsCodeRegisterEvent()
}
