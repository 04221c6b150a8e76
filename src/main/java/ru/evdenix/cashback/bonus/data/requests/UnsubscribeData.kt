package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

/**
 * Same shape as SubscribeData; a request carries a list of these.
 */
class UnsubscribeData(
    @SerializedName("id")
    val subscriptionId: String,
    val type: String = "subscriptions"
)
