/*
 * Wraps the resend-code attributes with a type string, each of them nullable.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentSmsCodeAgainData(
        val attributes: SentSmsCodeAgainAttributes?,
        val type:String?
)
