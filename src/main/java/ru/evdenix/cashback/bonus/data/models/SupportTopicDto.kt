package ru.evdenix.cashback.bonus.data.models

/**
 * Support topic resource with nullable attributes, id, relationships and type.
 */
class SupportTopicDto(
    val attributes: SupportTopicAttributesDto?,
    val id: String?,
    val relationships: SupportTopicsRelationships?,
    val type: String?
)
