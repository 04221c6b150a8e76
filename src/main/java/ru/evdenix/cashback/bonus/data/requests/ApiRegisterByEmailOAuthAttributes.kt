/*
 * Holds the nullable token for an email registration OAuth request.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiRegisterByEmailOAuthAttributes(
    val token: String?
)
