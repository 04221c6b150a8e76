/*
 * Immutable sign-in screen state, compared by data-class equality.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin

data class SignInViewState(
        val isLoading: Boolean
)
