package ru.evdenix.cashback.bonus.data.requests

/**
 * A flat country object: id and type identify it, label and shortName repeat its text.
 */
class DeliveryCountryDataRequest(
    val id: String,
    val type: String,
    val label: String,
    val shortName: String
)
