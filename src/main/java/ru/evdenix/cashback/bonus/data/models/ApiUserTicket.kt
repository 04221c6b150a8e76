/*
 * Carries a support ticket's attributes: creation time, theme, status, last message with its
 * sender flag, and fields.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

/**
 * Unlike the payout and sale models, statusId is a String here. Key ticketFields maps to
 * listFields, which defaults to empty.
 */
class ApiUserTicket(

    @SerializedName("createStamp")
    val createStamp: Long? = 0,

    @SerializedName("themeId")
    val themeId: String? = "",

    @SerializedName("statusId")
    val statusId: String? = "",

    @SerializedName("lastMessage")
    val lastMessage: String? = "",

    @SerializedName("lastMessageFromUser")
    val lastMessageFromUser: Boolean = false,

    @SerializedName("ticketFields")
    val listFields: List<ApiTicketField>? = emptyList()
) : ApiIncludedAttribute()
