/*
 * Holds a required code and token for email confirmation, both non-null strings.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmEmailAttributes(
    val code: String,
    val token: String
)
