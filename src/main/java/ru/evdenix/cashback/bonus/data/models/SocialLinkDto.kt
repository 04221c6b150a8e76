/*
 * Top-level social links response, whose data array maps to listData through the SerializedName
 * key.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

private const val JSON_DATA = "data"
private const val JSON_ID = "id"
private const val JSON_TYPE = "type"
private const val JSON_ATTR = "attributes"
private const val JSON_SITE_LINK = "siteLink"
private const val JSON_APP_LINK = "applink"
private const val JSON_WEB_VIEW_LINK = "webviewLink"

/**
 * The only parameter has a default, so a no-argument constructor exists. A response lacking the
 * data key then yields an empty list instead of null.
 */
class SocialLinkDto(
    @SerializedName(JSON_DATA)
    val listData: List<SocialLinkDataDto> = emptyList()
)
