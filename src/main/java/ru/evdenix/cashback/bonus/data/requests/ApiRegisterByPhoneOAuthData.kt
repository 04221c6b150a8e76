/*
 * Pairs a nullable type tag with nullable phone-registration OAuth attributes.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiRegisterByPhoneOAuthData(
    val type: String?,
    val attributes: ApiRegisterByPhoneOAuthAttr?
)
