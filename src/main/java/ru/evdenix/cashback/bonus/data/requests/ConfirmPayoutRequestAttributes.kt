/*
 * Holds one nullable token string for payout confirmation, without a default.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmPayoutRequestAttributes(
    val token: String?
)
