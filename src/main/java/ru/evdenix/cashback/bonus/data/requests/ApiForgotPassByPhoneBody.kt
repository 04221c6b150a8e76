/*
 * Password-reset request envelope for phone; every property has a default, so it can be built with
 * no arguments.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiForgotPassByPhoneBody(
    @SerializedName("type")
    val type: String = "forgot_password_request",
    @SerializedName("attributes")
    val attribute: ApiForgotPassByPhoneAttr = ApiForgotPassByPhoneAttr()
)
