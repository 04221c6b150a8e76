/*
 * Wraps a nullable list of delivery countries; null differs from empty.
 */
package ru.evdenix.cashback.bonus.data.models

class DeliveryCountriesDto(val data: List<DeliveryCountryDto>?)
