/*
 * Carries the login and token, both nullable, for a repeated SMS code request.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentSmsCodeAgainAttributes(
        val login:String?,
        val token:String?
)
