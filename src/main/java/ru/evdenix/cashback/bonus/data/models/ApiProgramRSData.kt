/*
 * Groups a program's relationships as Gson reads them: categories are a one-to-many link, while
 * currency and misc data are each a one-to-one link.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName
import ru.evdenix.cashback.bonus.data.response.ApiRSDataOneToMany
import ru.evdenix.cashback.bonus.data.response.ApiRSDataOneToOne

data class ApiProgramRSData(
    @SerializedName(JSON_RS_DATA_CATEGORIES) val categoriesRRSData: ApiRSDataOneToMany,
    @SerializedName(JSON_RS_DATA_CURRENCIES) val currencyRSData: ApiRSDataOneToOne,
    @SerializedName(JSON_RS_DATA_MISC)  val programMiscRSData: ApiRSDataOneToOne
){
    companion object{
        const val JSON_RS_DATA_CATEGORIES = "categories"
        const val JSON_RS_DATA_CURRENCIES = "currencies"
        const val JSON_RS_DATA_MISC = "program_misc"

    }
}
