/*
 * Carries a user's totals of cashback earned and paid out.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

/**
 * Both totals are strings, and absent keys leave them empty, so callers must handle that before
 * parsing.
 */
class ApiUserStats(

    @SerializedName("earnedCashback")
    val earnedCashback: String? = "",

    @SerializedName("payoutedCashback")
    val payoutedCashback: String? = ""
) : ApiIncludedAttribute()
