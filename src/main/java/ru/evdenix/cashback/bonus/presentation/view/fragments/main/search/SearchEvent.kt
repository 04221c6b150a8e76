/*
 * One-shot commands the search view model sends its fragment: open a program's detail screen or
 * show an error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.search

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SearchEvent {
    class ShowProgramDetailScreen(val programId: Int) : SearchEvent()
    class ShowError(val errorEntry: ErrorEntry) : SearchEvent() {
        /**
         * Wraps a plain message into an ErrorEntry.
         */
        constructor(message: String) : this(
            ErrorEntry(message)
        )
    }
}
