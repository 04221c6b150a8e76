/*
 * One-shot signals that the delivery-country view model sends to its fragment: an error to show,
 * or which screen to open next.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.country

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class DeliveryCountryEvent {
    class ShowError(val errorEntry: ErrorEntry): DeliveryCountryEvent() {
        constructor(message: String): this(ErrorEntry(message = message))
    }
    object ShowUserScreen: DeliveryCountryEvent()
    object ShowMainScreen: DeliveryCountryEvent()
}
