/*
 * Holds the sign-in screen's UI state, which is only whether a request is running.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.email

data class SignInByEmailViewState(
        val isLoading: Boolean
)
