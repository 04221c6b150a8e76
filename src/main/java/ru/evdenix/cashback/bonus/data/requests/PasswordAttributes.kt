package ru.evdenix.cashback.bonus.data.requests

/**
 * currentPassword is empty when a password is set for the first time.
 */
class PasswordAttributes(
    val currentPassword: String,
    val password: String
)
