package ru.evdenix.cashback.bonus.domain.models

/**
 * The ticket summary shown above the messages; fields is the ready text.
 */
data class FirstMessage(
    val fields: String
) : TicketMessage()
