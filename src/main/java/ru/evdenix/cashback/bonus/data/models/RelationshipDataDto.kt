package ru.evdenix.cashback.bonus.data.models

/**
 * One related item, named by its id and type.
 */
class RelationshipDataDto(
    val id: String?,
    val type: String?
)
