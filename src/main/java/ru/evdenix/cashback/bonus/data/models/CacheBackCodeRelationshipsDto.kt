/*
 * Relationships of a cashback code, holding only the linked programs list.
 */
package ru.evdenix.cashback.bonus.data.models

class CacheBackCodeRelationshipsDto(
    val programs: RelationshipDataListDto?
)
