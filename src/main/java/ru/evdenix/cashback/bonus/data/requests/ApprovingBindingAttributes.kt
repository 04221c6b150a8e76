package ru.evdenix.cashback.bonus.data.requests

import com.google.gson.annotations.SerializedName

/**
 * The approved token goes on the wire as "token", like the other request attributes.
 */
class ApprovingBindingAttributes(
    @SerializedName("token")
    val approvedToken: String
)
