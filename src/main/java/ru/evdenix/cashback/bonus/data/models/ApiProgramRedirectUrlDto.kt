/*
 * Holds the reply to a program redirect request as read by Gson: a numeric code, a status string
 * and the redirect URL.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

/**
 * These keys are private to this file and are used only by the annotations below.
 */
private const val JSON_CODE: String = "code"
private const val JSON_STATUS: String = "status"
private const val JSON_REDIRECT_URL: String = "redirect_url"

data class ApiProgramRedirectUrlDto(
    @SerializedName(JSON_CODE)
    val code: Int = 0,
    @SerializedName(JSON_STATUS)
    val status: String? = "",
    @SerializedName(JSON_REDIRECT_URL)
    val redirectUrl: String? = "",
)
