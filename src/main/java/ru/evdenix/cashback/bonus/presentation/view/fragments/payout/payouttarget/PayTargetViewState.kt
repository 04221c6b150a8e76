package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget

/**
 * Модель состояния фрагмента с деталями цели вывода
 */
data class PayTargetViewState(
    val isLoading: Boolean
)
