/*
 * Nullable data wrapper for ApiRegisterByPhoneData, a class distinct from
 * ApiRegisterByPhoneOAuthData.
 */
package ru.evdenix.cashback.bonus.data.requests

class RegisterByPhoneRequest(
    val data: ApiRegisterByPhoneData?
)
