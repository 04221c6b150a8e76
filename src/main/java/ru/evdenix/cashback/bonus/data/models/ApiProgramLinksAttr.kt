/*
 * Holds the attributes of a program link as read by Gson, such as title, text, priority, package
 * details, open type and verification mode, each with a default value.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

data class ApiProgramLinksAttr(
    @SerializedName("verifyRequired")val verifyRequired: String? = "none",
    @SerializedName("priority")val priority: Int? = 0,
    @SerializedName("title")val title: String? = "",
    @SerializedName("text")val text: String? = "",
    @SerializedName("packageUrl")val packageUrl: String? = "",
    @SerializedName("packageName")val packageName: String? = "",
    @SerializedName("openType")val openType: String? = "",
)
