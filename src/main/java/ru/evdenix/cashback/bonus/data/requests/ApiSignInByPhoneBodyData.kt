/*
 * Request body data pairing nullable phone sign-in attributes with a nullable type string.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApiSignInByPhoneBodyData(
    val attributes: ApiSignInByPhoneBodyAttributes?,
    val type: String?
)
