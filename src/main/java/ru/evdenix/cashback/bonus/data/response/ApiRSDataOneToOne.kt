/*
 * Gson-mapped to-one relationship: links plus a single id/type reference, both defaulting to empty
 * instances.
 */
package ru.evdenix.cashback.bonus.data.response

import com.google.gson.annotations.SerializedName
import ru.evdenix.cashback.bonus.data.models.LinksDto

class ApiRSDataOneToOne(
    @SerializedName("links") val links: LinksDto = LinksDto(),
    @SerializedName("data") val data: ApiRSData = ApiRSData()
) {}
