package ru.evdenix.cashback.bonus.data.requests

/**
 * The token is the only attribute sent.
 */
class Attribute(
    val token: String
)
