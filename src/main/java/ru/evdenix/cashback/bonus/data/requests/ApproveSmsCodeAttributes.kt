/*
 * Holds a required token and SMS code, both non-null strings without defaults.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApproveSmsCodeAttributes(
    val token: String,
    val code: String
)
