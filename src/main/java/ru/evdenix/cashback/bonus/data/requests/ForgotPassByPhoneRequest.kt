/*
 * The body defaults to a new ApiForgotPassByPhoneBody, so the no-argument constructor works; Gson
 * emits it under "data".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ForgotPassByPhoneRequest(
    @SerializedName(JSON_DATA)
    val forgotBody: ApiForgotPassByPhoneBody = ApiForgotPassByPhoneBody()
)

private const val JSON_DATA = "data"
private const val JSON_ATTR = "attributes"
private const val JSON_PHONE = "phone"
private const val JSON_TYPE = "type"
