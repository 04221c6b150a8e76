/*
 * Closed set of one-shot messages for the subscriptions screen: an info text or an error entry.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.subscriptions

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SubscriptionsEvent {
    class ShowSubscriptionInfo(
        val message: String
    ) : SubscriptionsEvent()

    class ShowError(
        val errorEntry: ErrorEntry
    ) : SubscriptionsEvent() {
        /**
         * Lets callers pass a plain message, which is wrapped in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
}
