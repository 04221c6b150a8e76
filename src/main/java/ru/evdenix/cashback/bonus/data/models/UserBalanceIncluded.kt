/*
 * Included balance record whose attributes are currency attributes, with id and type.
 */
package ru.evdenix.cashback.bonus.data.models

class UserBalanceIncluded(
        val attributes: CurrencyIncludedAttributesDto?,
        val id: String?,
        val type: String?
)
