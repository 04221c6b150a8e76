package ru.evdenix.cashback.bonus.data.requests

/**
 * type defaults to "requests"; id defaults to null, which leaves it out of the body. attributes
 * has no default and must be given.
 */
class ConfirmEmailData(
    val attributes: ConfirmEmailAttributes,
    val id: String? = null,
    val type: String = "requests"
)
