/*
 * Ticket closing data: nullable attributes, id and type, none of them defaulted.
 */
package ru.evdenix.cashback.bonus.data.requests

class CloseTicketData(
    val attributes: CloseTicketAttributes?,
    val id: String?,
    val type: String?
)
