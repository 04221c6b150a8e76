/*
 * Events the phone-changing view model posts to its fragment: either an error to show or the data
 * needed to open the SMS code screen for the new phone.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class PhoneChangingEvent {

    class ShowError(val errorEntry: ErrorEntry) : PhoneChangingEvent() {
        constructor(message: String) : this(ErrorEntry(message = message))
    }

    class ShowSmsCodeBindingPhoneScreen(
        val isEmailChanging : Boolean,
        val newPhoneToken: String,
        val fromAction: String,
        val phone: String
    ) : PhoneChangingEvent()
}
