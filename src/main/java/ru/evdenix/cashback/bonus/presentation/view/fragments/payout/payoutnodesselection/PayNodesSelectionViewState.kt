/*
 * Pay node selection screen state: whether loading is in progress.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection

data class PayNodesSelectionViewState(
    val isLoading: Boolean
)
