/*
 * Events the bind-phone view model posts to its fragment: an error, or one of two screens to open.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.bindphoneinfo

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class BindPhoneInfoEvent {
    class ShowError(val errorEntry: ErrorEntry) : BindPhoneInfoEvent() {
        /**
         * Wraps a bare message in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowBindingPhoneNotViaEmailScreen : BindPhoneInfoEvent()
    object ShowSentLetterToEmailScreen : BindPhoneInfoEvent()
}
