/*
 * Lists the one-time events that the SMS-code step of a phone change sends to its screen: an
 * error, a new token after success, moving on with a token, opening support, or the attempts-limit
 * dialog.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.sendingcode

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SmsCodeChangingPhoneEvent {
    class ShowError(val errorEntry: ErrorEntry):SmsCodeChangingPhoneEvent(){
        constructor(message: String) : this(ErrorEntry(message))
    }
    class ShowSuccess(val curPhoneToken: CharSequence): SmsCodeChangingPhoneEvent()
    class ShowPhoneChangingScreen(val curPhoneToken: String): SmsCodeChangingPhoneEvent()
    object ShowSupportScreen: SmsCodeChangingPhoneEvent()
    object ShowExceedingAttemptsDialog: SmsCodeChangingPhoneEvent()
}
