/*
 * Support topics payload: topic list plus included field records, both nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class SupportTopicsDto(
    val data: List<SupportTopicDto>?,
    val included: List<SupportTopicsIncluded>?
)
