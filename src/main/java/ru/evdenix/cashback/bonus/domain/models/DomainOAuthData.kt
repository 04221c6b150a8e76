/*
 * OAuth session data, with every field defaulting to empty or zero.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainOAuthData(
    val accessToken: String = "",
    val refreshToken: String = "",
    val offset: Long = 0,
    val login: String = ""
) {
    /**
     * Checks only the two tokens, so offset and login may stay default; a default instance returns
     * false.
     */
    fun isDataValid(): Boolean {
        return accessToken.isNotEmpty() && refreshToken.isNotEmpty()
    }
}
