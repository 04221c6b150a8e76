package ru.evdenix.cashback.bonus.data.models

/**
 * One related item; only its id is read.
 */
class RelationshipDataDto(
    val id: String?
)
