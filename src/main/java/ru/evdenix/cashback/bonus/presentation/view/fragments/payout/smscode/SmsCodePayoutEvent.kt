/*
 * Defines the one-off signals the SMS code payout view model sends to its screen. ShowError
 * carries an ErrorEntry, and its second constructor wraps a plain message string into one.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.smscode

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SmsCodePayoutEvent {
    object ShowSuccessSmsSending : SmsCodePayoutEvent()
    object ShowSupportScreen : SmsCodePayoutEvent()
    object ShowSuccessPayoutScreen : SmsCodePayoutEvent()
    object ShowExceedingAttemptsDialog : SmsCodePayoutEvent()
    class ShowError(val errorEntry: ErrorEntry) : SmsCodePayoutEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }
}
