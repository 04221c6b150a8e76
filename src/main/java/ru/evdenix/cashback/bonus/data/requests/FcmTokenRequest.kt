/*
 * Outermost wrapper; data may be null, nesting FcmTokenData then its attributes.
 */
package ru.evdenix.cashback.bonus.data.requests

class FcmTokenRequest(
    val data: FcmTokenData?
)
