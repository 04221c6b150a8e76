/*
 * One included support-topic record: id, type and an optional attribute block.
 */
package ru.evdenix.cashback.bonus.data.models

class SupportTopicsIncluded(
    val attributes: SupportTopicIncludedAttributesDto?,
    val id: String?,
    val type: String?

    )
