/*
 * Attributes of a forgot-password record; token, email, phone and code are all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class ApiForgotPassAttribute(
    val token: String?,
    val email: String?,
    val phone: String?,
    val code: String?
)
