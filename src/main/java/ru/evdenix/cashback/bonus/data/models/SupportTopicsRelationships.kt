/*
 * Relationships of a support topic, pointing to its ticket_fields data list.
 */
package ru.evdenix.cashback.bonus.data.models

class SupportTopicsRelationships(
    val ticket_fields: RelationshipDataListDto?
)
