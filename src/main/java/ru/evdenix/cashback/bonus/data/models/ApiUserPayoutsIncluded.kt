/*
 * Holds one included currency record with its id, type and attributes.
 */
package ru.evdenix.cashback.bonus.data.models

class ApiUserPayoutsIncluded(

    val attributes: CurrencyIncludedAttributesDto?,

    val id: String?,

    val type: String?
)
