/*
 * One ticket resource: id, type and ApiUserTicket attributes, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class TicketData(
    val id: String?,
    val type: String?,
    val attributes: ApiUserTicket?
)
