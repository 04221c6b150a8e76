/*
 * One-off events that the SMS-code phone-binding screen reacts to. The fragment's process method
 * turns each subtype into an error message, a toast, a screen change or a dialog.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.sms

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel

sealed class SmsCodeBindingPhoneEvent {
    class ShowError(val errorEntry: ErrorEntry) : SmsCodeBindingPhoneEvent() {
        /**
         * Lets a caller that has only message text raise an error by wrapping that text in an
         * ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowSuccessBinding : SmsCodeBindingPhoneEvent()
    object ShowMainScreen : SmsCodeBindingPhoneEvent()
    class ShowPayScreen(val model: PayNodesPresentModel) : SmsCodeBindingPhoneEvent()
    class ShowSuccessSmsSending(val tokenWithTimer: CharSequence) : SmsCodeBindingPhoneEvent()
    object ShowSupportScreen : SmsCodeBindingPhoneEvent()
    object ShowExceedingAttemptsDialog : SmsCodeBindingPhoneEvent()
}
