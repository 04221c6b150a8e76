/*
 * Description text plus rate file fields, all empty by default; only description carries an
 * explicit serialized name.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

class ApiProgramDescriptionAttr(
    @SerializedName("description") val description: String? = "",
    val rateFile: String? = "",
    val rateFileLinkName: String? = ""
)
