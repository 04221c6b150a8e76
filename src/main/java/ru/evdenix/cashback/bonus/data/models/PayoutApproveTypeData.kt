/*
 * Holds a payout approve type's id, type, attributes and links, all non-null.
 */
package ru.evdenix.cashback.bonus.data.models

data class PayoutApproveTypeData(
    val id: String,
    val type: String,
    val attributes: PayoutApproveTypeAttr,
    val links: LinksDto
)
