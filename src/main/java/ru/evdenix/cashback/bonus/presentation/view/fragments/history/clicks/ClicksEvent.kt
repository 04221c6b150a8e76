/*
 * One-off messages the clicks screen gets from its view model: an error to display, or a request
 * to open a program's details.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.clicks

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ClicksEvent {
    class ShowError(val errorEntry: ErrorEntry) : ClicksEvent() {
        constructor(message: String) : this(
            ErrorEntry(
                message = message
            )
        )
    }

    class ShowProgramDetailScreen(val programId: Int) : ClicksEvent()

}
