/*
 * Ticket payload with ApiUserTicket attributes and an id, both declared non-null.
 */
package ru.evdenix.cashback.bonus.data.models

class CreateTicketData(
    val attributes: ApiUserTicket,
    val id: String
)
