/*
 * Ticket messages payload: one data object plus a list of included records.
 */
package ru.evdenix.cashback.bonus.data.models

class TicketMessagesDto(
    val data: ApiTicketMessagesData?,
    val included: List<ApiTicketMessagesIncluded>?

)
