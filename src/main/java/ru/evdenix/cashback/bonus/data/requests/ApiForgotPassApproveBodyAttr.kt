/*
 * Carries the approval token, which Gson serializes under the key "token".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiForgotPassApproveBodyAttr(
    @SerializedName("token")
    val approveToken: String = ""
)
