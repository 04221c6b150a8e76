/*
 * Redirect record for a program; its type defaults to goto and it holds the redirect attributes.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class ApiProgramGoto(
    @SerializedName("id") val id: String? = "-1000",
    @SerializedName("type") val type: String? = "goto",
    @SerializedName("attributes") val gotoAttr: ApiProgramGotoAttr = ApiProgramGotoAttr()
)
