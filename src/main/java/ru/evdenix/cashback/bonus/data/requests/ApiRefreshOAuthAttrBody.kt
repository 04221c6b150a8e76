/*
 * Carries the refresh token, which Gson serializes under "refreshToken".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiRefreshOAuthAttrBody(
    @SerializedName("refreshToken")
    val refreshToken: String = ""
)
