/*
 * Holds the relationship of ticket messages as a list of related resource links.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiTicketMessagesRelationships(
    val ticket_messages: RelationshipDataListDto
)
