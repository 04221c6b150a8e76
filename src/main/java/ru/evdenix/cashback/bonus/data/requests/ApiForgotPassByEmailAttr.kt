/*
 * Carries the email for a password reset, serialized as "email".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiForgotPassByEmailAttr(
    @SerializedName("email")
    val email: String = ""
)
