/*
 * Top-level resend-code request body, whose single data field may be null.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentSmsCodeAgainRequest(
        val data: SentSmsCodeAgainData?
)
