/*
 * Carries one payout's attributes: time, target account, amount, commission, target and status
 * ids, and extra pay fields.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

/**
 * Amount and commission stay as received strings and are not parsed here. payFields is an untyped
 * List<Any>, so Gson returns its elements in generic form as maps, lists, strings or numbers.
 * Absent ids become 0.
 */
class ApiUserPayout(

    @SerializedName("payoutStamp")
    val payoutStamp: Long? = 0,

    @SerializedName("account")
    val account: String? = "",

    @SerializedName("amount")
    val amount: String? = "",

    @SerializedName("commission")
    val commission: String? = "",

    @SerializedName("targetId")
    val targetId: Long? = 0,

    @SerializedName("statusId")
    val statusId: Long? = 0,

    @SerializedName("payFields")
    val payFields: List<Any>? = emptyList()
) : ApiIncludedAttribute()
