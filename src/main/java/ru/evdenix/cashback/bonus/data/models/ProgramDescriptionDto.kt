/*
 * Models a program description response: the description object under data, the links block and
 * the included list, each defaulting to an empty value. Key names for the description's id, type,
 * attributes, relationships and condition title and text are declared here as well.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncluded

/**
 * These three top-level keys map onto the three constructor properties below.
 */
private const val JSON_DATA = "data"
private const val JSON_LINKS = "links"
private const val JSON_INCLUDED = "included"
private const val JSON_PROGRAM_DESC_ID = "id"
private const val JSON_PROGRAM_DESC_LINKS = "links"
private const val JSON_PROGRAM_DESC_TYPE = "type"
private const val JSON_PROGRAM_DESC_ATTR = "attributes"
private const val JSON_PROGRAM_DESC_ATTR_DESC = "description"
/**
 * The relationship keys name four condition groups: general, maxhold done, maxhold and individual.
 */
private const val JSON_PROGRAM_DESC_RELATIONSHIPS = "relationships"
private const val JSON_PROGRAM_DESC_RS_GENERAL = "general_conditions"
private const val JSON_PROGRAM_DESC_RS_MAXHOLD_DONE = "maxhold_done_conditions"
private const val JSON_PROGRAM_DESC_RS_MAXHOLD = "maxhold_conditions"
private const val JSON_PROGRAM_DESC_RS_INDIVIDUAL = "individual_conditions"
private const val JSON_PROGRAM_CONDITION_TITLE = "title"
private const val JSON_PROGRAM_CONDITION_TEXT = "text"

/**
 * All three parameters have defaults, so Kotlin emits a no-arg constructor and Gson leaves a
 * missing key at its empty default, while an explicit JSON null is still stored as null.
 */
class ProgramDescriptionDto(

        @SerializedName(JSON_DATA)
        val programDescription: ApiProgramDescription = ApiProgramDescription(),

        @SerializedName(JSON_LINKS)
        val linksDto: LinksDto = LinksDto(),

        @SerializedName(JSON_INCLUDED)
        val listIncluded: List<ApiIncluded> = emptyList()
)
