/*
 * Login and password attributes for OAuth sign-in, sent under the keys "login" and "pwd".
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class ApiOAuthAttrBody(
    @SerializedName("login")
    val login: String = "",
    @SerializedName("pwd")
    val pwd: String = ""
)
