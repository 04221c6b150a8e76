/*
 * Holds nullable code and token strings, neither of which has a default.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmSmsAttributes(
    val code: String?,
    val token: String?
)
