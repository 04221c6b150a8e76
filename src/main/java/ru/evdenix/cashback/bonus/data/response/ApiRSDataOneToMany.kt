/*
 * Gson-mapped to-many relationship: links plus a list of id/type references, both empty by
 * default.
 */
package ru.evdenix.cashback.bonus.data.response

import com.google.gson.annotations.SerializedName
import ru.evdenix.cashback.bonus.data.models.LinksDto

class ApiRSDataOneToMany(
    @SerializedName("links") val links: LinksDto = LinksDto(),
    @SerializedName("data") val data: List<ApiRSData> = listOf()
) {}
