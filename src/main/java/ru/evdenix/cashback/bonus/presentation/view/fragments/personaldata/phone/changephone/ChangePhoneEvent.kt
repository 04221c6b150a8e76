/*
 * Events the change-phone view model posts to its fragment: open the SMS code screen with a token,
 * or show an error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ChangePhoneEvent {
    class ShowSmsCodeChangingPhoneScreen(val curPhoneToken: String) : ChangePhoneEvent()
    class ShowError(val errorEntry: ErrorEntry) : ChangePhoneEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }
}
