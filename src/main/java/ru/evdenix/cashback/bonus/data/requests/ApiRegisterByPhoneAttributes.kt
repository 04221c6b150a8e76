/*
 * Holds the nullable login for a phone registration request.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiRegisterByPhoneAttributes(
    val login: String?
)
