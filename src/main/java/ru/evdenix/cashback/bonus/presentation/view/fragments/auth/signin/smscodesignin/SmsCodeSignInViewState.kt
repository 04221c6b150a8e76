/*
 * Holds the SMS sign-in screen's loading flag, replaced by copying.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.smscodesignin

data class SmsCodeSignInViewState(
    val isLoading: Boolean
)
