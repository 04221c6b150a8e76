/*
 * Subscription list wrapper whose data falls back to an empty list when absent.
 */
package ru.evdenix.cashback.bonus.data.models

class SubscriptionDto(
    val data: List<ApiSubscriptionData> = emptyList()
)
