/*
 * Models the user-exists response, where data wraps an id, a type and an attributes block whose
 * only field is status; each property is bound to its JSON key by SerializedName through the
 * constants below.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class UserExistsInfoDto(
    @SerializedName(JSON_DATA)
    val data: UserExistsInfoDataDto?

)

/**
 * type is non-null, while id and attr may be null.
 */
class UserExistsInfoDataDto(
    @SerializedName(JSON_ID)
    val id: String?,
    @SerializedName(JSON_TYPE)
    val type: String,
    @SerializedName(JSON_ATTR)
    val attr: UserExistsInfoAttrDto?
)

class UserExistsInfoAttrDto(
    @SerializedName(JSON_USER_STATUS)
    val status: String?
)

private const val JSON_USER_STATUS = "status"

private const val JSON_DATA = "data"

private const val JSON_ID = "id"

private const val JSON_TYPE = "type"

private const val JSON_ATTR = "attributes"
