/*
 * Maps a paged program list response to Kotlin properties through the SerializedName keys below.
 * The data array becomes listProgramData, and it sits alongside optional pagination links and
 * included related resources.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncluded

private const val JSON_DATA = "data"
private const val JSON_PROGRAM_ID = "id"
private const val JSON_PROGRAM_TYPE = "type"
private const val JSON_PROGRAM_INFO = "attributes"
private const val JSON_PROGRAM_RELATIONSHIPS = "relationships"
private const val JSON_PROGRAM_LINKS = "links"
private const val JSON_LINKS = "links"
private const val JSON_INCLUDED = "included"

/**
 * listProgramData is declared non-null, while the links and included keys may be missing and then
 * stay null.
 */
class ProgramsDto(
    @SerializedName(JSON_DATA)
    val listProgramData: List<ApiProgram>,

    @SerializedName(JSON_LINKS)
    val links: LinksDto?,

    @SerializedName(JSON_INCLUDED)
    val listIncluded: List<ApiIncluded>?
)
