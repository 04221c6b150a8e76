/*
 * Holds the redirect URL for the goto record, empty by default.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class ApiProgramGotoAttr(
    @SerializedName("redirectUrl") val redirectUrl: String? = ""
)
