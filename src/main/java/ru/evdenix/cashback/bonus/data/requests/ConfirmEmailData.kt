package ru.evdenix.cashback.bonus.data.requests

/**
 * type defaults to "requests"; attributes and id have no defaults and must be given.
 */
class ConfirmEmailData(
    val attributes: ConfirmEmailAttributes,
    val id: String,
    val type: String = "requests"
)
