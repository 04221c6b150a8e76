/*
 * Holds an included promocode's attributes, id and type, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class IncludedPromocode(
    val attributes: PromocodeAttributes?,
    val id: String?,
    val type: String?
)
