/*
 * Describes one ticket form field; every property except id may be null.
 */
package ru.evdenix.cashback.bonus.domain.models

data class TicketFieldPresModel(
    val id: String,
    val fieldType: String?,
    val label: String?,
    val mask: String?,
    val placeholder: String?,
    val reference: String?
)
