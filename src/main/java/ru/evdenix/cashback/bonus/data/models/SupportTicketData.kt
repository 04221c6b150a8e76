package ru.evdenix.cashback.bonus.data.models

/**
 * Ticket status resource with required attributes and a nullable id and type.
 */
class SupportTicketData(
    val attributes: SupportTicketAttributes,
    val id: String?,
    val type: String?
)
