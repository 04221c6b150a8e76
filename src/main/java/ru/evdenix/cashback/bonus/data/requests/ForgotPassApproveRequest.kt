/*
 * Gson writes the approve body under the "data" key because of SerializedName, whatever the Kotlin
 * property is named.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ForgotPassApproveRequest(
    @SerializedName(JSON_DATA)
    val forgotPassApproveBody: ApiForgotPassApproveBody
)

private const val JSON_DATA = "data"
private const val JSON_ATTR = "attributes"
private const val JSON_APPROVE_TOKEN = "token"
private const val JSON_TYPE = "type"
