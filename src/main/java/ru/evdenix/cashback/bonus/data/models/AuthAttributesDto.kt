/*
 * Holds the token from an authentication response's attributes; the token may be null.
 */
package ru.evdenix.cashback.bonus.data.models

class AuthAttributesDto(
    val token: String?
)
