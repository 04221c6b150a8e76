package ru.evdenix.cashback.bonus.data.requests

/**
 * Pairs a non-null phone string with a non-null token string.
 */
class PhoneAttributes(
    val phone: String,
    val token: String
)
