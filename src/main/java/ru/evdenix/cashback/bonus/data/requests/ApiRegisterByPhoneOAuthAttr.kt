/*
 * Holds a nullable registration token and SMS code, with property names kept in snake_case.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiRegisterByPhoneOAuthAttr(
    val phone_register_token: String?,
    val sms_code: String?
)
