/*
 * Groups four nullable strings: a token, a password, an access token and a refresh token.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiRememberPassApproveAttr(
    val token: String?,
    val password: String?,
    val accessToken: String?,
    val refreshToken: String?,
)
