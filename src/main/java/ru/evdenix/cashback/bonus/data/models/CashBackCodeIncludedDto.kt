/*
 * Included record pairing an id and type with ProgramInfoDto attributes.
 */
package ru.evdenix.cashback.bonus.data.models

class CashBackCodeIncludedDto(
    val id: String?,
    val type: String?,
    val attributes: ProgramInfoDto?
)
