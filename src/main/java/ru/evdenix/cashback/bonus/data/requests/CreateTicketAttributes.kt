/*
 * Pairs a theme id with the list of ticket fields it carries.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreateTicketAttributes(
    val themeId: String,
    val ticketFields: List<TicketField>
)
