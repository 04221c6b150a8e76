/*
 * Top-level SMS request body, where the wrapped SentSmsData may be null.
 */
package ru.evdenix.cashback.bonus.data.requests

class SentSmsRequest(
        val data: SentSmsData?
)
