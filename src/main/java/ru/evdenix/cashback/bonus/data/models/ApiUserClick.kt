/*
 * Holds one user click: the click stamp, the program id and the logo URL, which default to zero
 * and an empty string, as a subtype of ApiIncludedAttribute.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName
import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

data class ApiUserClick(
    @SerializedName("clickStamp") val clickStamp: Long? = 0L,
    @SerializedName("programId") val programId: Long? = 0L,
    @SerializedName("logoURL") val logoURL: String? = ""
) : ApiIncludedAttribute()
