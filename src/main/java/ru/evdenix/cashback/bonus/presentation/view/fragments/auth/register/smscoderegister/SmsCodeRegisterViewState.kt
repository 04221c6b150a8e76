/*
 * Holds the screen's render state, which is only whether a request is running.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.smscoderegister

data class SmsCodeRegisterViewState(
    val isLoading: Boolean
)
