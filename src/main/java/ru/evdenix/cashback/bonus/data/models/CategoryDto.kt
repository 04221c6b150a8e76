/*
 * A category record: id, type and its CategoryAttributesDto attributes.
 */
package ru.evdenix.cashback.bonus.data.models

class CategoryDto(
    val attributes: CategoryAttributesDto?,
    val id: String?,
    val type: String?
)
