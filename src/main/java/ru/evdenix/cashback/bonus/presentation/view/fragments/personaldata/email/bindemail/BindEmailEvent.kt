/*
 * Defines the two one-shot outcomes the bind-email screen can receive: an error to display, or a
 * switch to the letter-sent info screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.bindemail

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class BindEmailEvent {
    class ShowError(val errorEntry: ErrorEntry) : BindEmailEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowLetterSendingInfoScreen(val email: String, val fromAction: String) :
        BindEmailEvent()
}
