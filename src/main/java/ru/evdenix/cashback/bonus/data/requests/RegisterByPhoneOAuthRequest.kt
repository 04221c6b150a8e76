/*
 * Wrapper whose nullable data field holds ApiRegisterByPhoneOAuthData.
 */
package ru.evdenix.cashback.bonus.data.requests

class RegisterByPhoneOAuthRequest(
    val data: ApiRegisterByPhoneOAuthData?
)
