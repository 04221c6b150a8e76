/*
 * Holds one subscription entry: its id and type plus a non-nullable attributes object.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSubscriptionData(
    val attributes: ApiSubscriptionAttributes,
    val id: String?,
    val type: String?
)
