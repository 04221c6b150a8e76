/*
 * Holds the screen's only UI state: whether a request is in progress.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registeremail

data class RegisterByEmailViewState(val isLoading: Boolean)
