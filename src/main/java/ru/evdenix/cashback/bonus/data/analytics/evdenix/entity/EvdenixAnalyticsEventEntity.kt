/*
 * Describes one analytics event as nested data classes for Gson serialization: the event object
 * holds device, app, event-data and user objects. Each annotated property is written under the
 * snake_case key from the constants below, while the other properties keep their Kotlin names. The
 * src field defaults to the Android constant when a caller omits it.
 */
package ru.evdenix.cashback.bonus.data.analytics.evdenix.entity

import com.google.gson.annotations.SerializedName

// Значение по умолчанию для поля "src"
internal const val PLATFORM_ANDROID = "android"

/**
 * Editing any of these values changes the JSON key the event uses.
 */
private const val JSON_EVENT_DATA = "event_data"
private const val JSON_EVENT_ID = "event_id"
private const val JSON_EVENT_TYPE = "event_type"
private const val JSON_TIME_MILLIS = "time_millis"
private const val JSON_UTC_TIME = "utc_time"

/**
 * Only internalId and anonymousId are renamed; serverDeviceID keeps its camel-case property name
 * in JSON.
 */
private const val JSON_USER_ANONYMOUS_ID = "anonymous_id"
private const val JSON_USER_INTERNAL_ID = "internal_id"

/**
 * Событие аналитики, передаваемое в Evdenix
 */
data class EvdenixAnalyticsEventEntity(
    val device: DeviceInfoEntity,
    @SerializedName(JSON_EVENT_TYPE) val eventType: String,
    val app: AppInfoEntity,
    val src: String? = PLATFORM_ANDROID,
    @SerializedName(JSON_EVENT_DATA) val eventData: EventDataEntity,
    @SerializedName(JSON_EVENT_ID) val eventId: String,
    @SerializedName(JSON_UTC_TIME) val timeUtc: String,
    @SerializedName(JSON_TIME_MILLIS) val timeMillis: String,
    val user: UserInfoEntity
)

/**
 * Информация о пользователе
 */
data class UserInfoEntity(
    val serverDeviceID: String,
    @SerializedName(JSON_USER_INTERNAL_ID) val internalId: String,
    @SerializedName(JSON_USER_ANONYMOUS_ID) val anonymousId: String,
)
