/*
 * Holds the attributes of a subscription as one nullable label string.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSubscriptionAttributes(
    val label: String?
)
