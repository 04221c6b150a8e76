/*
 * Loading flag that the name screen shows as a progress bar.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.name

data class NameViewState(
    val isLoading: Boolean,
)
