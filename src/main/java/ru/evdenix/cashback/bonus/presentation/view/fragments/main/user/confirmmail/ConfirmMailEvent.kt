/*
 * Events the confirm-mail view model posts to its fragment: an error with an ErrorEntry, a
 * letter-sent notice, or opening email change.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ConfirmMailEvent {

    class ShowError(val errorEntry: ErrorEntry) : ConfirmMailEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowSuccessLetterSending : ConfirmMailEvent()
    object ShowChangeEmailScreen : ConfirmMailEvent()

}
