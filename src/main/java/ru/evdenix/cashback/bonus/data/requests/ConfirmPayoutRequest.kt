/*
 * Wraps nullable ConfirmPayoutRequestData under data, with no default value given.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmPayoutRequest(
    val data: ConfirmPayoutRequestData?
)
