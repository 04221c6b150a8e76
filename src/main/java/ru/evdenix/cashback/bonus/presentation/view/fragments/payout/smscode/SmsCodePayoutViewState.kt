/*
 * Screen state for payout SMS confirmation: only whether confirmation is loading.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.smscode

data class SmsCodePayoutViewState(
    val isLoading: Boolean,
)
