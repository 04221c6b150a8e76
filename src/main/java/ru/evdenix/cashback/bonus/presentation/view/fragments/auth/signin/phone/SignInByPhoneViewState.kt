/*
 * Immutable screen state; each loading change replaces it with a copy.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.phone

data class SignInByPhoneViewState(
    val isLoading: Boolean
)
