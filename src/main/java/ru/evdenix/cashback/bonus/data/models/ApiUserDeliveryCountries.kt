/*
 * Holds one delivery country with its label and short name, both defaulting to an empty string, as
 * a subtype of ApiIncludedAttribute.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName
import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

data class ApiUserDeliveryCountries(
    @SerializedName("label") val label: String? = "",
    @SerializedName("shortName") val shortName: String? = "",
) : ApiIncludedAttribute()
