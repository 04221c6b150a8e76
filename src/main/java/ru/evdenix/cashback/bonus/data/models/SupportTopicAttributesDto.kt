package ru.evdenix.cashback.bonus.data.models

/**
 * Attributes for a support topic, holding only a nullable label.
 */
class SupportTopicAttributesDto(
    val label: String?
)
