package ru.evdenix.cashback.bonus.data.models

/**
 * Ticket status attributes holding a nullable icon name and a nullable display label.
 */
class SupportTicketAttributes(
    val iconName: String?,
    val label: String?
)
