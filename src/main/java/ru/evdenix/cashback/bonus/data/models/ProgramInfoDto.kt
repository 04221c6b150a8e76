/*
 * Binds the info attributes of a program to properties: a no-cashback flag, two rate flags, a max
 * rate size kept as a string, descriptive text fields and a tag list. Most of the fields carry
 * defaults meant for keys that are missing.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

private const val JSON_PROGRAM_INFO_NO_CASHBACK = "noCashback"
private const val JSON_PROGRAM_INFO_IS_ONE_RATE = "isOneRate"
private const val JSON_PROGRAM_INFO_RATE_MAX_SIZE = "rateMaxSize"
private const val JSON_PROGRAM_INFO_IS_RATE_MAX_PERCENT = "isRateMaxPercent"
private const val JSON_PROGRAM_INFO_URI_CODE = "uriCode"
private const val JSON_PROGRAM_INFO_SHORT_DESCRIPTION = "shortDescription"
private const val JSON_PROGRAM_INFO_KEYWORDS = "keywords"
private const val JSON_PROGRAM_INFO_MAIN_CATEGORY = "mainCategory"
private const val JSON_PROGRAM_INFO_BACKGROUND_IMAGE = "backgroundImage"
private const val JSON_PROGRAM_INFO_TITLE = "title"
private const val JSON_PROGRAM_INFO_TAGS = "tags"

/**
 * noCashback and rateMaxSize have no defaults, so Kotlin emits no no-arg constructor. Unless an
 * instance creator is registered, Gson then allocates the object without running the constructor,
 * so an absent key leaves isOneRate and isRateMaxPercent false and leaves the strings and tags
 * null, not at the defaults written here. These defaults take effect only when Kotlin code calls
 * the constructor directly.
 */
class ProgramInfoDto(

        @SerializedName(JSON_PROGRAM_INFO_NO_CASHBACK)
        val noCashback: Boolean,

        @SerializedName(JSON_PROGRAM_INFO_IS_ONE_RATE)
        val isOneRate: Boolean = true,

        @SerializedName(JSON_PROGRAM_INFO_RATE_MAX_SIZE)
        val rateMaxSize: String?,

        @SerializedName(JSON_PROGRAM_INFO_IS_RATE_MAX_PERCENT)
        val isRateMaxPercent: Boolean = true,

        @SerializedName(JSON_PROGRAM_INFO_URI_CODE)
        val uriCode: String? = "",

        @SerializedName(JSON_PROGRAM_INFO_SHORT_DESCRIPTION)
        val shortDescription: String? = "",

        @SerializedName(JSON_PROGRAM_INFO_KEYWORDS)
        val keywords: String? = "",

        @SerializedName(JSON_PROGRAM_INFO_MAIN_CATEGORY)
        val mainCategory: String? = "",

        @SerializedName(JSON_PROGRAM_INFO_BACKGROUND_IMAGE)
        val backgroundImage: String? = "",

        @SerializedName(JSON_PROGRAM_INFO_TITLE)
        val title: String? = "",

        @SerializedName(JSON_PROGRAM_INFO_TAGS)
        val tags: List<String> = emptyList()
)
