/*
 * One social link resource. When the attributes key is missing, it falls back to an empty
 * SocialLinkAttributesDto rather than null.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class SocialLinkDataDto(
    @SerializedName("id")
    val id: String? = "",

    @SerializedName("type")
    val type: String? = "",

    @SerializedName("attributes")
    val attributes: SocialLinkAttributesDto = SocialLinkAttributesDto()
)
