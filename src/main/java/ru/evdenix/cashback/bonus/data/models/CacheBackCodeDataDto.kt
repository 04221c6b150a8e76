/*
 * One cashback code record with its attributes and its linked programs.
 */
package ru.evdenix.cashback.bonus.data.models

class CacheBackCodeDataDto(
    val id: String?,
    val type: String?,
    val attributes: CashBackCodesAttributesDto?,
    val relationships: CacheBackCodeRelationshipsDto?
)
