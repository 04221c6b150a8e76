/*
 * Gson writes the supplied ApiOAuthBody under key "data"; omitting the argument uses a new
 * ApiOAuthBody().
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class OAuthBodyDataRequest(
    @SerializedName(JSON_DATA)
    val oAuthBody: ApiOAuthBody = ApiOAuthBody()

)

/**
 * File-private, so sibling files reuse these names without clashing.
 */
private const val JSON_DATA = "data"
private const val JSON_ATTR = "attributes"
private const val JSON_LOGIN = "login"
private const val JSON_PWD = "pwd"
private const val JSON_TYPE = "type"
private const val JSON_ID = "id"
