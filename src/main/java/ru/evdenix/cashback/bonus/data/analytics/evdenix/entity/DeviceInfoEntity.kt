package ru.evdenix.cashback.bonus.data.analytics.evdenix.entity

/**
 * Информация об устройстве
 */
data class DeviceInfoEntity(
    val systemLanguage: String,
    val platform: String,
    val osVersion: String,
    val timeZone: String,
    val uuid: String,
    val type: String,
    val modelName: String
)
