/*
 * Carries device id, token and provider strings; any of them may be null.
 */
package ru.evdenix.cashback.bonus.data.requests

class FcmTokenAttributes(
    val deviceId: String?,
    val token: String?,
    val provider: String?
)
