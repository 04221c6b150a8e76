/*
 * Token refresh request envelope; id and type default to "access" and "oauth", so only the
 * attributes need to be supplied.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiRefreshOAuthBody(
    @SerializedName("id")
    val id: String = "access",
    @SerializedName("type")
    val type: String = "oauth",
    @SerializedName("attributes")
    val attribute: ApiRefreshOAuthAttrBody = ApiRefreshOAuthAttrBody()
)
