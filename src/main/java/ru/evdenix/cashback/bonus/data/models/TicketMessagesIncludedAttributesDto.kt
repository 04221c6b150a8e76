/*
 * Attributes of one ticket message: text, author, attachments and ids; messageFromUser and read
 * are integers, not booleans, and createStamp is a Long.
 */
package ru.evdenix.cashback.bonus.data.models

class TicketMessagesIncludedAttributesDto(
    val attachments: List<TicketMessagesIncludedAttributesAttachmentDto>?,
    val createStamp: Long?,
    val message: String?,
    val messageAuthor: String?,
    val messageFromUser: Int?,
    val read: Int?,
    val ticketId: String?,
    val userId: String?


    )
