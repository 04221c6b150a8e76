/*
 * One-shot events the purchase history view model sends to its fragment: show an error, close the
 * screen, open a basket list or open support.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.DomainBasket

sealed class PurchaseEvent {
    class ShowError(val errorEntry: ErrorEntry) : PurchaseEvent() {
        /**
         * Lets callers pass plain text, wrapped into an ErrorEntry.
         */
        constructor(message : String) : this(ErrorEntry(message))
    }
    object CloseScreen : PurchaseEvent()
    class ShowBasketScreen(val listBasket: ArrayList<DomainBasket>) : PurchaseEvent()
    object ShowSupportScreen : PurchaseEvent()
}
