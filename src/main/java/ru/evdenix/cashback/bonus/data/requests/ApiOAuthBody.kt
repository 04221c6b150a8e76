/*
 * OAuth request envelope; Gson writes the type under "type" and the attributes under "attributes".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiOAuthBody(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("attributes")
    val attribute: ApiOAuthAttrBody = ApiOAuthAttrBody()
)
