package ru.evdenix.cashback.bonus.data.requests

/**
 * Pairs a nullable payout id with a nullable token string.
 */
class SentSmsAttributes(
    val payoutId: String?,
    val token: String?
)
