/*
 * Request attributes naming the login to check, which accepts any CharSequence and maps to the
 * JSON key login.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class UserExistsAttrRequest(@SerializedName("login") val login: CharSequence)
