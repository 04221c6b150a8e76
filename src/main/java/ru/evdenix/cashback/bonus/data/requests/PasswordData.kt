/*
 * Id is an Int here, unlike NicknameData's String id; type defaults to "passwords".
 */
package ru.evdenix.cashback.bonus.data.requests

class PasswordData(
    val id: Int,
    val type: String = "passwords",
    val attributes: PasswordAttributes
)
