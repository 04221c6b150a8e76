/*
 * Social sign-in body; the property body maps to the JSON key data, and the constructor creates an
 * ApiSignInSocialBody when none is passed.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class SignInSocialRequest(
        @SerializedName("data")
        val body: ApiSignInSocialBody = ApiSignInSocialBody()
)
