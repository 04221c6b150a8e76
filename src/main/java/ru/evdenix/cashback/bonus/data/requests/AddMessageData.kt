/*
 * Wraps message attributes with a type tag that defaults to "ticket_messages".
 */
package ru.evdenix.cashback.bonus.data.requests

class AddMessageData(
    val attributes: AddMessageAttributes,
    val type: String = "ticket_messages"
)
