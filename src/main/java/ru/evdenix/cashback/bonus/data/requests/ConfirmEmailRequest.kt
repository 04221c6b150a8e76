/*
 * Wraps a ConfirmEmailData under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmEmailRequest(val data: ConfirmEmailData)
