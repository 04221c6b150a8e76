/*
 * Holds a required token and email address, both non-null strings without defaults.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApproveNewEmailAttributes(
    val token: String,
    val email: String
)
