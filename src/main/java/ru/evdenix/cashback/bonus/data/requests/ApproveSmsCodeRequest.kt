/*
 * Wraps an ApproveSmsCodeData under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApproveSmsCodeRequest(
    val data: ApproveSmsCodeData
)
