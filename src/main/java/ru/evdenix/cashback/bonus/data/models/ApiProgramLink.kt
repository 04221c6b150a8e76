/*
 * Holds one program link read by Gson: its id, its type and a nested attributes object, each with
 * a default value.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

data class ApiProgramLink(
    @SerializedName("id") val id: String? = "-1000",
    @SerializedName("type")val type: String? = "",
    @SerializedName("attributes")val linksAttr: ApiProgramLinksAttr = ApiProgramLinksAttr(),
)
