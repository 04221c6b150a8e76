/*
 * Holds an included resource of a ticket messages response: its id, its type and its attributes.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiTicketMessagesIncluded(
    val attributes: TicketMessagesIncludedAttributesDto,
    val id: String?,
    val type: String?
)
