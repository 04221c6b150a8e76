/*
 * Holds nullable attributes and type; a separate class from the Data nested in
 * CreatingPayoutRequest.
 */
package ru.evdenix.cashback.bonus.data.requests

class Data(
    val attributes: Attributes?,
    val type: String?
)
