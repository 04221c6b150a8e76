/*
 * Envelope for approving a forgotten-password token; Gson writes the attributes property under the
 * JSON key "attributes".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiForgotPassApproveBody(
    @SerializedName("type")
    val type: String = "forgot_password_approve",
    @SerializedName("attributes")
    val attribute: ApiForgotPassApproveBodyAttr
)
