/*
 * Holds the id, type and optional attributes of one added ticket message.
 */
package ru.evdenix.cashback.bonus.data.models

class AddMessageData(
    val attributes: TicketMessagesIncludedAttributesDto?,
    val id: String?,
    val type: String?
)
