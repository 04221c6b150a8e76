/*
 * Lists the one-off actions the program screen can be asked to perform, each carrying only the
 * data its destination needs.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.program

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ProgramEvent {

    class ShowError(val errorEntry: ErrorEntry) : ProgramEvent() {
        /**
         * This constructor wraps a plain message in an ErrorEntry, so callers can report an error
         * from just a string.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowConfirmMailScreen(val email: String) : ProgramEvent()
    class ShowProgramDetailScreen(val programId: Int) : ProgramEvent()
    object ShowCategoryScreen : ProgramEvent()
}
