/*
 * Holds the social sign-in response string, serialized under "response" and defaulting to empty.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiSignInSocialAttrBody(
    @SerializedName("response")
    val response: String = ""
)
