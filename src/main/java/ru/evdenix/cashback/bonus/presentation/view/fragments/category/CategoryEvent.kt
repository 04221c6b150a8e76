/*
 * One-shot events the category view model sends its fragment: show an error, or go back.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.category

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class CategoryEvent {

    class ShowError(val errorEntry: ErrorEntry): CategoryEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowPreviousScreen : CategoryEvent()
}
