/*
 * Pairs a ticket field id with its string value, which default to 0 and an empty string.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

data class ApiTicketField(
    @SerializedName("field_id") val fieldId: Long? = 0,
    @SerializedName("value") val value: String? = ""
)
