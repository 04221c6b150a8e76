/*
 * Holds one purchase as plain data: program details, stamps, amounts, cashback, status, two
 * display flags and its basket lines.
 */
package ru.evdenix.cashback.bonus.domain.models

import java.util.ArrayList

/**
 * Every field except cashbackCurrencySign is var, so flags like isExpanded can be flipped on the
 * same instance.
 */
data class DomainPurchase(
    var isExpanded: Boolean,
    var saleId: String,
    var orderId: String,
    var programId: Int,
    var programName: String,
    var programLogoPath: String,
    val cashbackCurrencySign: String,
    var saleStamp: String,
    var approveStamp: Int,
    var moneyStamp: String,
    var updateStamp: String,
    var amount: String,
    var cashback: String,
    var isShowingConversionInfo: Boolean,
    var cashbackRate: String,
    var statusId: Int,
    var listBasket: ArrayList<DomainBasket>
)
