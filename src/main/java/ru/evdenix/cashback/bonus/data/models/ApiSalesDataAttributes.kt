/*
 * Holds the nullable attributes of one sale: amount and cashback figures kept as strings with
 * currency signs, the stamps, the order, program and status ids, and the basket lines.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSalesDataAttributes(
    val amount: String?,
    val amountCurrencySign: String?,
    val approveStamp: Int?,
    val basket: List<ApiSalesDataBasket>?,
    val cashback: String?,
    val cashbackCurrencySign: String?,
    val cashbackRate: String?,
    val cashbackRateType: String?,
    val cashbackRub: String?,
    val moneyStamp: String?,
    val orderId: String?,
    val programId: Int?,
    val saleStamp: Int?,
    val statusId: Int?,
    val updateStamp: String?
)
