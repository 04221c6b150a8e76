/*
 * Gson writes the refresh body under key "data"; omitting the argument constructs a new
 * ApiRefreshOAuthBody() each time.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class RefreshOAuthBodyRequest(
    @SerializedName(JSON_DATA)
    val refreshOAuthBody: ApiRefreshOAuthBody = ApiRefreshOAuthBody()
)

private const val JSON_DATA = "data"
private const val JSON_ATTR = "attributes"
private const val JSON_ID = "id"
private const val JSON_TYPE = "type"
private const val JSON_REFRESH_TOKEN = "refreshToken"
