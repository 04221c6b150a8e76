/*
 * Program description record. Every parameter has a default, so a call with no arguments builds a
 * complete object with empty attributes, links and relationships.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class ApiProgramDescription(
    @SerializedName("id") val id: String? = "-1000",
    @SerializedName("type") val type: String? = "",
    @SerializedName("attributes") val attributes: ApiProgramDescriptionAttr = ApiProgramDescriptionAttr(),
    @SerializedName("links") val linksDto: LinksDto = LinksDto(),
    @SerializedName("relationships") val relation: ApiProgramDescriptionRSData = ApiProgramDescriptionRSData()
)
