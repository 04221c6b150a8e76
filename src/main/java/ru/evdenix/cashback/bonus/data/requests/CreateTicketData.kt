/*
 * Wraps ticket attributes; type defaults to "tickets" unless passed explicitly.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreateTicketData(
    val attributes: CreateTicketAttributes,
    val type: String = "tickets"
)
