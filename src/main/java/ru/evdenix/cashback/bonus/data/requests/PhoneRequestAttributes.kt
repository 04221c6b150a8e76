package ru.evdenix.cashback.bonus.data.requests

/**
 * Pairs a non-null request type string with a non-null token.
 */
class PhoneRequestAttributes(
    val requestType: String,
    val token: String
)
