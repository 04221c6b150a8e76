/*
 * One support topic: an integer id, a label and its ticket fields.
 */
package ru.evdenix.cashback.bonus.domain.models

data class SupportTopicsPresModel(
    val id: Int,
    val label: String,
    val relationships: List<TicketFieldPresModel>
)
