/*
 * Pairs nullable email-registration attributes with a nullable type tag.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiRegisterByEmailOAuthData(
    val attributes: ApiRegisterByEmailOAuthAttributes?,
    val type: String?
)
