/*
 * Token fields, each with a default, allowing no-argument construction.
 */
package ru.evdenix.cashback.bonus.data

data class TokenData(
        val uid: String = "",
        val deviceId: String = "",
        val exp: String = "",
        val iat: Long? = 0,
        val sub: String? = ""
)
