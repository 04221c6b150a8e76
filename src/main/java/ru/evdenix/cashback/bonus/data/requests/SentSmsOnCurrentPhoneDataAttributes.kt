package ru.evdenix.cashback.bonus.data.requests

/**
 * Only the token is sent; the current phone is known to the server.
 */
class SentSmsOnCurrentPhoneDataAttributes(
    val token: String
)
