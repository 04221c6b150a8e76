package ru.evdenix.cashback.bonus.domain.models

/**
 * Представление данных по юзеру на уровне presentation слоя
 */
data class UserDataPresModel(
    val login: String,
    val userId: String = "",
    val nickName: String = "",
    var avatar: String = "",
    val email: String = "",
    val phone: String = "",
    val fromSocNet: Boolean,
    val hasPassword: Boolean,
    val emailApproved: Boolean
)
