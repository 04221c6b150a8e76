/*
 * Wrapper holding a single nullable delivery country under data.
 */
package ru.evdenix.cashback.bonus.data.models

class UserDeliveryCountryDto(
    val data: DeliveryCountryDto?
)
