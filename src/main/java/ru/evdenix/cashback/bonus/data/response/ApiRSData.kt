/*
 * Gson-mapped reference to a resource by id and type, both empty by default.
 */
package ru.evdenix.cashback.bonus.data.response

import com.google.gson.annotations.SerializedName

class ApiRSData(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = ""
) {}
