/*
 * Wraps an ApproveNewEmailData under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApproveNewEmailRequest(
    val data: ApproveNewEmailData
)
