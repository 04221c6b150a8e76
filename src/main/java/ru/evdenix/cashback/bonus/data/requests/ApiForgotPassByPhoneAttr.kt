/*
 * Carries the phone number for a password reset, serialized as "phone".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiForgotPassByPhoneAttr(
    @SerializedName("phone")
    val phone: String = ""
)
