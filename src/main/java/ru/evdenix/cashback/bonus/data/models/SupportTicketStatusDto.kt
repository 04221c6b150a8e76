package ru.evdenix.cashback.bonus.data.models

/**
 * List of possibly null ticket statuses, empty by default when data is absent.
 */
class SupportTicketStatusDto(
    val data: List<SupportTicketData?> = emptyList()
)
