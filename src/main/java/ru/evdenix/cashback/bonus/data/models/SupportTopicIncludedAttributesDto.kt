/*
 * Nullable attributes of one included support-topic field: type, label, mask, placeholder,
 * reference.
 */
package ru.evdenix.cashback.bonus.data.models

class SupportTopicIncludedAttributesDto(
    val fieldType: String?,
    val label: String?,
    val mask: String?,
    val placeholder: String?,
    val reference: String?

    )
