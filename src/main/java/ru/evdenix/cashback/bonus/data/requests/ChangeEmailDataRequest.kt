/*
 * Wraps a ChangeEmailData under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ChangeEmailDataRequest(
    val data: ChangeEmailData
)
