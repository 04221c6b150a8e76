/*
 * Category name, alias and sort order read from an included record. Extending ApiIncludedAttribute
 * lets these attributes be used wherever that base type is expected.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

private const val JSON_IN_CATEGORY_NAME = "name"
private const val JSON_IN_CATEGORY_ALIAS = "alias"
private const val JSON_IN_CATEGORY_SORT = "sort"

/**
 * Keys missing from the JSON keep the defaults: an empty name and alias, and sort 0.
 */
class CategoryAttributesDto(
    @SerializedName(JSON_IN_CATEGORY_NAME)
    val categoryName: String? = "",
    @SerializedName(JSON_IN_CATEGORY_ALIAS)
    val categoryAlias: String? = "",
    @SerializedName(JSON_IN_CATEGORY_SORT)
    val categorySort: Int? = 0
) : ApiIncludedAttribute()
