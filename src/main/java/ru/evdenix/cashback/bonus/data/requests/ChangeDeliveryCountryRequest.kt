/*
 * Wraps a DeliveryCountryDataRequest under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ChangeDeliveryCountryRequest(
    val data: DeliveryCountryDataRequest
)
