/*
 * A titled text condition tagged by TYPE, which matches the general_conditions key in
 * ApiProgramDescriptionRSData.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

class ApiGeneralCondition(
    @SerializedName("title") val title: String? = "",
    @SerializedName("text") val text: String? = ""
): ApiIncludedAttribute() {
    companion object {
        const val TYPE = "general_conditions"
    }
}
