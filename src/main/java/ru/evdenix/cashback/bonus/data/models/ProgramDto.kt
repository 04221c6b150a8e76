/*
 * Holds one program taken from the data key, plus an included list that stays null when the
 * response has no included key.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncluded

class ProgramDto(

        @SerializedName("data")
        val program: ApiProgram,

        @SerializedName("included")
        val listIncluded: List<ApiIncluded>?
)
