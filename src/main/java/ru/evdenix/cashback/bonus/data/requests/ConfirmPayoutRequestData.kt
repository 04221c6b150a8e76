/*
 * Payout confirmation data: nullable id, type and attributes, none of them defaulted.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmPayoutRequestData(
    val id: String?,
    val type: String?,
    val attributes: ConfirmPayoutRequestAttributes?
)
