/*
 * Holds one user resource as Gson reads it: an id and a type plus attributes, links and
 * relationships objects, each of which defaults to a new empty instance.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

data class ApiUserData(
    @SerializedName("id") val id: String? = "",
    @SerializedName("type") val type: String? = "",
    @SerializedName("attributes") val userInfo: ApiUserInfo = ApiUserInfo(),
    @SerializedName("links")  val links: LinksDto = LinksDto(),
    @SerializedName("relationships") val userDataRS: ApiUserRSData = ApiUserRSData(),
)
