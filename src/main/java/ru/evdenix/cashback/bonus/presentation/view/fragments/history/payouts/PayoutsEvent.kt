/*
 * Defines one-time UI events for the payouts screen; its only event carries an error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class PayoutsEvent {
    class ShowError(val errorEntry: ErrorEntry) : PayoutsEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }
}
