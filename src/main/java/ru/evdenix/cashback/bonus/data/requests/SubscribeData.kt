package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

/**
 * A subscription reference: the id goes on the wire as "id", with the "subscriptions" type.
 */
class SubscribeData(
    @SerializedName("id")
    val subscriptionId: String,
    val type: String = "subscriptions"
)
