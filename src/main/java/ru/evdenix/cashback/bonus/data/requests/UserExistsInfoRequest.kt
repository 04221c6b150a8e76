/*
 * Top-level user-exists request, placing the typed envelope under the JSON data key.
 */
package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

class UserExistsInfoRequest(@SerializedName("data") val data: UserExistsInfoDataRequest)
