/*
 * Holds a banner's image address, linked program id and placement, read from JSON.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

/**
 * Key image maps to imageUrl. programId is a String here, unlike the Long in ApiUserSale.
 */
class BannerAttributesDto(
    @SerializedName("image")
    val imageUrl: String? = "",

    @SerializedName("programId")
    val programId: String? = "",

    @SerializedName("place")
    val place: String? = ""
)
