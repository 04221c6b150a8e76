/*
 * One-off events from the support screen's view model; ShowError wraps an ErrorEntry, built
 * directly or from a plain message.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.main

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class MainSupportEvent {

    class ShowError(val errorEntry: ErrorEntry) : MainSupportEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

}
