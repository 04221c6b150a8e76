package ru.evdenix.cashback.bonus.data.requests

/**
 * Carries token and code together; either may be null.
 */
class ApiRegisterByPhoneOAuthAttr(
    val token: String?,
    val code: String?
)
