/*
 * Reads the name, sign and rate keys of an included currency attribute into renamed properties,
 * keeping the rate as a string.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

private const val JSON_IN_CURRENCY_NAME = "name"
private const val JSON_IN_CURRENCY_SIGN = "sign"
private const val JSON_IN_CURRENCY_RATE = "rate"

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and a key absent from
 * the JSON keeps its empty-string default.
 */
internal class ProgramCurrencyDto(

        @SerializedName(JSON_IN_CURRENCY_NAME)
        val currencyName: String? = "",

        @SerializedName(JSON_IN_CURRENCY_SIGN)
        val currencySign: String? = "",

        @SerializedName(JSON_IN_CURRENCY_RATE)
        val currencyRate: String? = ""
) : ApiIncludedAttribute()
