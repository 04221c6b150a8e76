/*
 * Screen state holding only whether a request is in progress.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember

data class RememberViewState(
    val isLoading: Boolean
)
