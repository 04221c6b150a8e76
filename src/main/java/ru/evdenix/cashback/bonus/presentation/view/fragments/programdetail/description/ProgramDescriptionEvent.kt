/*
 * Carries one-off messages from the description view model to its fragment.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.description

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ProgramDescriptionEvent {
    class ShowError(val errorEntry: ErrorEntry) : ProgramDescriptionEvent() {
        /**
         * Wraps a plain message into an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
}
