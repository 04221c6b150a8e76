/*
 * Holds the attachments, message text and ticket id for a new ticket message.
 */
package ru.evdenix.cashback.bonus.data.requests

class AddMessageAttributes(
    val attachments: List<String>,
    val message: String,
    val ticketId: String
)
