/*
 * Holds one selectable subscription option; isSelected is mutable, unlike id and label.
 */
package ru.evdenix.cashback.bonus.domain.models

data class SubscriptionPresModel(
    val id: String,
    val label: String,
    var isSelected: Boolean
)
