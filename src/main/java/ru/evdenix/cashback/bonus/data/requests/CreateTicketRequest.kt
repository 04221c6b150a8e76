/*
 * Outer wrapper holding one CreateTicketData, which nests the attributes beneath.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreateTicketRequest(
    val data: CreateTicketData
)
