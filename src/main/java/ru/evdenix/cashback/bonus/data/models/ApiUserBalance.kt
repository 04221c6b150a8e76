/*
 * Holds a user balance as waiting and available amounts kept in strings, as a subtype of
 * ApiIncludedAttribute.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName
import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

data class ApiUserBalance(
    @SerializedName("waiting") val waiting: String? = "",
    @SerializedName("available") val available: String? = "",
) : ApiIncludedAttribute()
