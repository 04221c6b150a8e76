/*
 * Ticket summary attributes: creation stamp, last message and its sender flag, status, theme and
 * field values.
 */
package ru.evdenix.cashback.bonus.data.models

class TicketMessagesAttributes(
    val createStamp: Int?,
    val lastMessage: String?,
    val lastMessageFromUser: Boolean?,
    val statusId: String?,
    val themeId: String?,
    val ticketFields: List<TicketField>?
)
