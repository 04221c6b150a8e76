/*
 * Models a program links response: a list of link objects under data, the links block and the
 * included list, each defaulting to empty. Attribute keys for a single link are declared here too,
 * covering verifyRequired, title, text, openType, priority, packageName and packageUrl.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncluded

private const val JSON_DATA = "data"
private const val JSON_LINKS = "links"
private const val JSON_INCLUDED = "included"
private const val JSON_LINKS_ID = "id"
private const val JSON_LINKS_TYPE = "type"
private const val JSON_LINKS_ATTR = "attributes"
private const val JSON_LINKS_ATTR_VERIFY          = "verifyRequired"
private const val JSON_LINKS_ATTR_TITLE           = "title"
private const val JSON_LINKS_ATTR_TEXT            = "text"
private const val JSON_LINKS_ATTR_OPEN_TYPE       = "openType"
private const val JSON_LINKS_ATTR_PRIORITY        = "priority"
private const val JSON_LINKS_ATTR_PACKAGE_NAME    = "packageName"
private const val JSON_LINKS_ATTR_PACKAGE_URL     = "packageUrl"

/**
 * All the parameters are defaulted, so a no-arg constructor exists, and a response without data
 * yields an empty link list unless the JSON sends an explicit null.
 */
class ProgramLinksDto(

        @SerializedName(JSON_DATA)
        val data: List<ApiProgramLink>  =  emptyList(),

        @SerializedName(JSON_LINKS)
        val linksDto: LinksDto            =  LinksDto(),

        @SerializedName(JSON_INCLUDED)
        val listIncluded: List<ApiIncluded>   =  emptyList()
)
