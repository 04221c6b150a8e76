/*
 * Defines the one-off events the general conditions screen can receive; currently only an error
 * carrying an ErrorEntry.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.generalconditions

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class GeneralConditionsEvent {

    class ShowError(val errorEntry: ErrorEntry) : GeneralConditionsEvent() {
        /**
         * Lets callers raise an error from plain text by wrapping the message in a new ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
}
