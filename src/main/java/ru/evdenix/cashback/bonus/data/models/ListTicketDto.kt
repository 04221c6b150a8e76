/*
 * Holds ticket data as a list that starts empty rather than null.
 */
package ru.evdenix.cashback.bonus.data.models

class ListTicketDto {
    val data: List<TicketData> = listOf()
}
