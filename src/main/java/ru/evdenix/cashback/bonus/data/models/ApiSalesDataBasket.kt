/*
 * Holds one basket line of a sale: item name, article, price, amount, quantity, cashback figures
 * and status, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

data class ApiSalesDataBasket(
    val amount: String?,
    val article: String?,
    val cashback: String?,
    val cashbackRate: String?,
    val cashbackRateType: String?,
    val cashbackRub: String?,
    val name: String?,
    val price: String?,
    val quantity: Int?,
    val statusId: Int?
)
