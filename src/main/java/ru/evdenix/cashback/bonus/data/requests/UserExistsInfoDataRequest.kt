/*
 * Typed envelope for the user-exists check, mapping the property attr to the JSON key attributes.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class UserExistsInfoDataRequest(@SerializedName("type") val type: String,
                                @SerializedName("attributes") val attr: UserExistsAttrRequest)
