/*
 * Checking screen state: whether a payout request is running.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking

data class CheckingViewState(
    val isLoading:                  Boolean
)
