package ru.evdenix.cashback.bonus.data.analytics.evdenix.entity

/**
 * Дополнительные данные о событии
 */
data class EventDataEntity(
    val installByAdvertiseInfo: String,
    val openPushMessageCampaign: String,
    val clickToBannerID: String,
    val shopGotoID: String
)
