/*
 * Top-level payout validation request, whose data field may be null.
 */
package ru.evdenix.cashback.bonus.data.requests

class ValidatePayoutFieldsRequest(
        val data: ValidatePayoutFieldsData?
)
