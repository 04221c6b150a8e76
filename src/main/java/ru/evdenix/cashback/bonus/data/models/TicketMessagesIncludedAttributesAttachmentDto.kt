/*
 * Attachment of a ticket message: a file string and a name, both nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class TicketMessagesIncludedAttributesAttachmentDto(
    val file: String?,
    val name: String?
)
