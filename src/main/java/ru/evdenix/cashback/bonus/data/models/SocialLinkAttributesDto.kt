/*
 * Holds site, app and web view links, each defaulting to "". The JSON key "applink" is all
 * lowercase, unlike the appLink property.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class SocialLinkAttributesDto(
    @SerializedName("siteLink")
    val siteLink: String? = "",

    @SerializedName("applink")
    val appLink: String? = "",

    @SerializedName("webviewLink")
    val webViewLink: String? = ""
)
