/*
 * Immutable screen state for phone registration, holding only the loading flag.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registerphone

data class RegisterByPhoneViewState(
    val isLoading: Boolean
)
