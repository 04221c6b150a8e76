package ru.evdenix.cashback.bonus.data.requests

/**
 * Wraps phone request attributes; type defaults to "requests", as in CreateRequestData.
 */
class PhoneRequestData(
    val attributes: PhoneRequestAttributes,
    val type: String = "requests"
)
