/*
 * Holds the SMS screen's state, which is only a loading flag.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.sms

data class SmsCodeBindingPhoneViewState(val isLoading: Boolean)
