/*
 * Wraps a list of purchases with nullable prev and next strings.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainPurchaseData(
    var list: List<DomainPurchase>,
    var prev: String?,
    var next: String?
)
