/*
 * Screen state that only tracks whether the phone confirmation request is running.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.sendingcode

data class SmsCodeChangingPhoneViewState(

    val isLoading: Boolean

)
