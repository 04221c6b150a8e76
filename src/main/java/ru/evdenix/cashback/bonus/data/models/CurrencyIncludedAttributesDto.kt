/*
 * Currency attributes: a name, a sign and a rate kept as a string.
 */
package ru.evdenix.cashback.bonus.data.models

class CurrencyIncludedAttributesDto(
    val name: String?,
    val rate: String?,
    val sign: String?
)
