/*
 * Pairs a list of payouts with their links, kept as one string.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainPayoutsData(
    val data: List<DomainPayout>,
    val links: String
)
