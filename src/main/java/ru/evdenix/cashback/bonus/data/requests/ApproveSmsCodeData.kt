/*
 * SMS code data: id defaults to "1", type to "forgot_password_request"; attributes required.
 */
package ru.evdenix.cashback.bonus.data.requests

class ApproveSmsCodeData(
    val id: String = "1",
    val type: String = "forgot_password_request",
    val attributes: ApproveSmsCodeAttributes
)
