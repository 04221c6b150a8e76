package ru.evdenix.cashback.bonus.data.requests

/**
 * Id and attributes are required and non-null; type defaults to "users".
 */
class NicknameData(
    val attributes: NicknameAttributes,
    val id: String,
    val type: String = "users"
)
