/*
 * Groups a user's eight relationship collections. Each is read from its JSON key into an
 * ApiRSDataOneToMany, and each key is repeated by a constant in the companion.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiRSDataOneToMany

/**
 * All eight properties default to a fresh empty ApiRSDataOneToMany. Because every parameter has a
 * default, the class gets a no-argument constructor, so a key missing from the JSON yields an
 * empty value rather than null.
 */
class ApiUserRSData(

    @SerializedName("subscriptions")
    val subscriptions: ApiRSDataOneToMany = ApiRSDataOneToMany(),

    @SerializedName("favorites")
    val favorites: ApiRSDataOneToMany = ApiRSDataOneToMany(),

    @SerializedName("notifies")
    val notifies: ApiRSDataOneToMany = ApiRSDataOneToMany(),

    @SerializedName("balance")
    val balance: ApiRSDataOneToMany = ApiRSDataOneToMany(),

    @SerializedName("clicks")
    val clicks: ApiRSDataOneToMany = ApiRSDataOneToMany(),

    @SerializedName("sales")
    val sales: ApiRSDataOneToMany = ApiRSDataOneToMany(),

    @SerializedName("payouts")
    val payouts: ApiRSDataOneToMany = ApiRSDataOneToMany(),

    @SerializedName("tickets")
    val tickets: ApiRSDataOneToMany = ApiRSDataOneToMany()
) {

    companion object {
        const val JSON_RS_DATA_SUBSCRIPTIONS = "subscriptions"
        const val JSON_RS_DATA_FAVORITES = "favorites"
        const val JSON_RS_DATA_NOTIFIES = "notifies"
        const val JSON_RS_DATA_BALANCE = "balance"
        const val JSON_RS_DATA_CLICKS = "clicks"
        const val JSON_RS_DATA_SALES = "sales"
        const val JSON_RS_DATA_PAYOUTS = "payouts"
        const val JSON_RS_DATA_TICKETS = "tickets"
    }
}
