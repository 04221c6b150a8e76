/*
 * Pairs a nullable type string with nullable FcmTokenAttributes; no default type.
 */
package ru.evdenix.cashback.bonus.data.requests

class FcmTokenData(
    val type: String?,
    val attributes: FcmTokenAttributes?
)
