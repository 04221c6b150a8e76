/*
 * Gson models for a banner list: BannersDto holds the "data" array, each BannerDto nests its
 * attributes object, and the constants below give the JSON keys.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

private const val JSON_BANNER_ID = "id"
private const val JSON_BANNER_TYPE = "type"
private const val JSON_BANNER_ATTR = "attributes"
private const val JSON_BANNER_ATTR_PLACE = "place"
private const val JSON_BANNER_ATTR_PROGRAM_ID = "programId"
private const val JSON_BANNER_ATTR_URL = "image"
private const val JSON_DATA = "data"

/**
 * Every parameter has a default, so keys missing from the JSON keep empty strings or an empty
 * attributes object.
 */
class BannerDto(
    @SerializedName(JSON_BANNER_ID)
    val id: String? = "",
    @SerializedName(JSON_BANNER_TYPE)
    val type: String? = "",
    @SerializedName(JSON_BANNER_ATTR)
    val attribute: BannerAttributesDto = BannerAttributesDto()
)

class BannersDto(
    @SerializedName(JSON_DATA)
    val listBanner: List<BannerDto> = listOf()
)
