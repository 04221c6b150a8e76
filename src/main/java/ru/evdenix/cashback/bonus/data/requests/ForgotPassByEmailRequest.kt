/*
 * Gson writes ApiForgotPassByEmailBody under key "data" instead of forgotBody, through
 * SerializedName on the property.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ForgotPassByEmailRequest(
    @SerializedName(JSON_DATA)
    val forgotBody: ApiForgotPassByEmailBody
)

private const val JSON_DATA = "data"
private const val JSON_ATTR = "attributes"
private const val JSON_EMAIL = "email"
private const val JSON_TYPE = "type"
