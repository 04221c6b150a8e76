/*
 * Pairs a delivery country's id and type with its nullable attributes.
 */
package ru.evdenix.cashback.bonus.data.models

class DeliveryCountryDto(
    val id: String?,
    val type: String?,
    val attributes: DeliveryCountryAttributesDto?
)
