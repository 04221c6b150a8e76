/*
 * One ticket message as a TicketMessage subtype, holding its attachments, author, read flag and
 * owning ticket and user ids.
 */
package ru.evdenix.cashback.bonus.domain.models

data class TicketMessagesPresentModel(
        val id: String,
        val attachments: List<AttachmentPresentModel>,
        val createStamp: String,
        val createStampLong: Long,
        val message: String,
        val messageAuthor: String,
        val messageFromUser: Boolean,
        val read: Boolean,
        val ticketId: String,
        val userId: String
) : TicketMessage()
