/*
 * Immutable screen state holding only the list of subscription models.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.subscriptions

import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

data class SubscriptionsViewState(
    val subscriptions: List<SubscriptionPresModel>
)
