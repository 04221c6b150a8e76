/*
 * Password-reset request envelope for email; its type tag matches the phone variant's, and only
 * the attributes differ.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiForgotPassByEmailBody(
    @SerializedName("type")
    val type: String = "forgot_password_request",
    @SerializedName("attributes")
    val attribute: ApiForgotPassByEmailAttr
)
