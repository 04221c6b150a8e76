/*
 * Holds the screen state, which is only whether a request is loading.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.sms

data class SmsCodeBindingEmailViewState(
    val isLoading: Boolean
)
