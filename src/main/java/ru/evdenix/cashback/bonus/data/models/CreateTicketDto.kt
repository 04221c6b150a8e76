/*
 * Ticket envelope whose data field is declared non-null, unlike the other wrappers here.
 */
package ru.evdenix.cashback.bonus.data.models

class CreateTicketDto(
    val data: CreateTicketData
)
