/*
 * Immutable snapshot of the payouts screen: the loaded list, the loading flag and the next-page
 * cursor.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.payouts

import ru.evdenix.cashback.bonus.domain.models.DomainPayout

data class PayoutsViewState(
    val payouts: List<DomainPayout>,
    val isLoading: Boolean,
    val next: String
)
