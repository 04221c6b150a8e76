/*
 * Holds the name and logo of a program as an included attribute, each defaulting to an empty
 * string.
 */
package ru.evdenix.cashback.bonus.data.models

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

class ProgramMiscDto(
        val name: String? = "",
        val logo: String? = ""
) : ApiIncludedAttribute()
