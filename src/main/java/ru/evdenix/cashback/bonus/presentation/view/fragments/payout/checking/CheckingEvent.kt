/*
 * Lists the one-off outcomes the checking view model sends to its screen. ShowError can also be
 * built from a bare message, which is wrapped in an ErrorEntry.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class CheckingEvent {
    class ShowSmsCodePayoutScreen(val requestToken: CharSequence, val payoutId: String) : CheckingEvent()
    object ShowSuccessPayoutScreen : CheckingEvent()
    object ShowExceedingAttemptsDialog : CheckingEvent()
    class ShowError(val errorEntry: ErrorEntry) : CheckingEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }
    object ShowSupportScreen : CheckingEvent()
}
