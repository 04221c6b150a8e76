/*
 * Carries one sale's attributes: order and program ids, and timestamps for sale, approval, money
 * and update. It also holds amounts with their currency signs, the cashback rate and its type, a
 * status id and the basket.
 */
package ru.evdenix.cashback.bonus.data.models

import com.google.gson.annotations.SerializedName

import ru.evdenix.cashback.bonus.data.response.ApiIncludedAttribute

/**
 * Money values and the rate stay as the strings received, so any arithmetic must parse them first.
 * Absent numeric fields become 0 and an absent basket becomes an empty list. Key basket maps to
 * listBasketDto.
 */
class ApiUserSale(

    @SerializedName("orderId")
    val orderId: String? = "",

    @SerializedName("programId")
    val programId: Long? = 0,

    @SerializedName("programLogoPath")
    val programLogoPath: String? = "",

    @SerializedName("saleStamp")
    val saleStamp: Long? = 0,

    @SerializedName("approveStamp")
    val approveStamp: Long? = 0,

    @SerializedName("moneyStamp")
    val moneyStamp: Long? = 0,

    @SerializedName("updateStamp")
    val updateStamp: Long? = 0,

    @SerializedName("amount")
    val amount: String? = "",

    @SerializedName("amountCurrencySign")
    val amountCurrencySign: String? = "",

    @SerializedName("cashback")
    val cashback: String? = "",

    @SerializedName("cashbackCurrencySign")
    val cashbackCurrencySign: String? = "",

    @SerializedName("cashbackRate")
    val cashbackRate: String? = "",

    @SerializedName("cashbackRateType")
    val cashbackRateType: String? = "",

    @SerializedName("statusId")
    val statusId: Long? = 0,

    @SerializedName("basket")
    val listBasketDto: List<BasketDto>? = emptyList()
) : ApiIncludedAttribute()
