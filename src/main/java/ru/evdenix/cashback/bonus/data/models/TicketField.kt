/*
 * One ticket field value keyed by its integer field_id; both nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class TicketField(
    val field_id: Int?,
    val value: String?
)
