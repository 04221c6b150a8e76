/*
 * Serializable model that bundles a pay target with its title, account data, rates, currencies and
 * amount strings for presentation.
 */
package ru.evdenix.cashback.bonus.domain.models

import java.io.Serializable

/**
 * rateInfo is the only var, so it can be set after the model is built.
 */
data class PayTargetPresentModel(
    val title: String = "",
    val targetId: String = "",
    val accountData: List<AccountData> = emptyList(),
    val payTarget: PayTarget = PayTarget(),
    val rates: List<Rate> = emptyList(),
    val currencies: Currency = Currency(),
    val fullSumAmounts: String = "",
    val sumAmounts: Pair<String, String> = "" to "",
    var rateInfo: String = ""
): Serializable
