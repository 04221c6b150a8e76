/*
 * Top-level authentication response; reach the token through data, then attributes, then token,
 * and any step may be null.
 */
package ru.evdenix.cashback.bonus.data.models

class AuthDto(
    val data: AuthData?
)
