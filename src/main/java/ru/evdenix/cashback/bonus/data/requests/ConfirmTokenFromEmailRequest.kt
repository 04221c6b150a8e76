/*
 * Wraps nullable ConfirmTokenFromEmailData under data, with no default value given.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmTokenFromEmailRequest(
    val data: ConfirmTokenFromEmailData?
)
