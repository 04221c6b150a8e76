/*
 * Holds one ticket messages record: its id, type, attributes and relationships, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiTicketMessagesData(
    val attributes: TicketMessagesAttributes?,
    val id: String?,
    val relationships: ApiTicketMessagesRelationships?,
    val type: String?
)
