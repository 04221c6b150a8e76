/*
 * One program record. The JSON keys attributes and relationships map onto programInfoDto and
 * programRelationShips, and only id and type are nullable.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class ApiProgram(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("attributes") val programInfoDto: ProgramInfoDto,
    @SerializedName("links") val links: LinksDto,
    @SerializedName("relationships") val programRelationShips: ApiProgramRSData
)
