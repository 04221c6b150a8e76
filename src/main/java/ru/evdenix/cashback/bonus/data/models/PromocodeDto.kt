/*
 * Binds one promocode's JSON attributes through the SerializedName keys below. As an
 * ApiIncludedAttribute subtype, it fits wherever that supertype is expected.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

private const val JSON_IN_PROMO_TITLE = "title"
private const val JSON_IN_PROMO_S_DESCRIPTION = "shortDescription"
private const val JSON_IN_PROMO_F_DESCRIPTION = "fullDescription"
private const val JSON_IN_PROMO_PROMOCODE = "promocode"
private const val JSON_IN_PROMO_DATA_TO = "dateTo"
private const val JSON_IN_PROMO_POSITION = "position"

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Keys absent from the
 * JSON then keep "" or 0, while an explicit JSON null still yields null.
 */
class PromocodeDto(
    @SerializedName(JSON_IN_PROMO_TITLE)
    val promoTitle: String? = "",

    @SerializedName(JSON_IN_PROMO_S_DESCRIPTION)
    val promoShortDescription: String? = "",

    @SerializedName(JSON_IN_PROMO_F_DESCRIPTION)
    val promoFullDescription: String? = "",

    @SerializedName(JSON_IN_PROMO_PROMOCODE)
    val promocode: String? = "",

    @SerializedName(JSON_IN_PROMO_DATA_TO)
    val promoDateTo: Long? = 0,

    @SerializedName(JSON_IN_PROMO_POSITION)
    val position: Int? = 0
) : ApiIncludedAttribute()
