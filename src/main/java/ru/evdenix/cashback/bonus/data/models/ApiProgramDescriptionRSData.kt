/*
 * Relationships of a program description, with one one-to-many link per condition kind. Each JSON
 * key equals the TYPE constant of the matching condition class, such as maxhold_done_conditions
 * for ApiMaxholdDoneCondition.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiRSDataOneToMany

class ApiProgramDescriptionRSData(
    @SerializedName("general_conditions") val generalCondition: ApiRSDataOneToMany = ApiRSDataOneToMany(),
    @SerializedName("individual_conditions") val individualCondition: ApiRSDataOneToMany = ApiRSDataOneToMany(),
    @SerializedName("maxhold_conditions") val maxholdCondition: ApiRSDataOneToMany = ApiRSDataOneToMany(),
    @SerializedName("maxhold_done_conditions") val maxholdDoneCondition: ApiRSDataOneToMany = ApiRSDataOneToMany()
)
