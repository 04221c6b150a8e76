/*
 * One click record whose relationships point to a program_misc entry.
 */
package ru.evdenix.cashback.bonus.data.models

class ClickDto(
    val attributes: ClickAttributesDto?,
    val id: String?,
    val relationships: ClicksRelationshipsDto?,
    val type: String?
)
