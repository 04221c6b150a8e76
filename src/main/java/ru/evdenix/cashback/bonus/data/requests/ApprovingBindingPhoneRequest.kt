/*
 * Wraps an ApprovingBindingData under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApprovingBindingPhoneRequest(
    val data: ApprovingBindingData
)
