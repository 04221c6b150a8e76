/*
 * Wraps nullable ConfirmSmsData under data, with no default value given.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmSmsRequest(
    val data: ConfirmSmsData?
)
