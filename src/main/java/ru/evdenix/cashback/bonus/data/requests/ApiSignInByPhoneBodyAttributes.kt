/*
 * Holds the nullable login for a phone sign-in request.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiSignInByPhoneBodyAttributes(
    val login: String?
)
