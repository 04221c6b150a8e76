/*
 * One basket line. Every field except statusId is a nullable string, including price, amount,
 * quantity and cashback.
 */
package ru.evdenix.cashback.bonus.data.models

class BasketDto(
    val article: String? = "",
    val name: String? = "",
    val amount: String? = "",
    val price: String? = "",
    val quantity: String? = "",
    val cashbackRate: String? = "",
    val cashbackRateType: String? = "",
    val cashback: String? = "",
    val statusId: Int? = 0,
)
