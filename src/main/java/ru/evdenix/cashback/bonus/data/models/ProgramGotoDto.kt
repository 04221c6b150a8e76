/*
 * Models a goto response for a program: the goto object under data, the links block and the
 * included list, each defaulting to empty; a redirectUrl key is declared for the attributes of the
 * goto.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncluded

private const val JSON_DATA = "data"
private const val JSON_LINKS = "links"
private const val JSON_INCLUDED = "included"
private const val JSON_GOTO_ID = "id"
private const val JSON_GOTO_TYPE = "type"
private const val JSON_GOTO_ATTR = "attributes"
private const val JSON_GOTO_ATTR_REDIRECT_URL = "redirectUrl"

/**
 * Every parameter is defaulted, so a no-arg constructor exists and any key missing from the JSON
 * keeps the default given here.
 */
class ProgramGotoDto(

        @SerializedName(JSON_DATA)
        val data: ApiProgramGoto = ApiProgramGoto(),

        @SerializedName(JSON_LINKS)
        val linksDto: LinksDto = LinksDto(),

        @SerializedName(JSON_INCLUDED)
        val listIncluded: List<ApiIncluded> = emptyList()
)
