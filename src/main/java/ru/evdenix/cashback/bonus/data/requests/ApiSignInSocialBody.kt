/*
 * Social sign-in body: type defaults to "social_auth" and attributes to a fresh
 * ApiSignInSocialAttrBody, both keys fixed by SerializedName.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiSignInSocialBody(
    @SerializedName("type")
    val type: String = "social_auth",

    @SerializedName("attributes")
    val attribute: ApiSignInSocialAttrBody = ApiSignInSocialAttrBody()
)
