/*
 * One payout entry: account, amount and commission as strings, plus icon, target flag, stamp and
 * status id.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainPayout (
    var isExpanded: Boolean,
    val account: String,
    val amount: String,
    val commission: String,
    val name: String,
    val iconPath: String,
    val isTarget: Boolean,
    val payoutStamp: String,
    val statusId: Int
)
