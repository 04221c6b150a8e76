package ru.evdenix.cashback.bonus.data.analytics.evdenix.entity

/**
 * Информация о приложении
 */
data class AppInfoEntity(
    val version: String,
    val build: String,
    val pushEnabled: Boolean
)
