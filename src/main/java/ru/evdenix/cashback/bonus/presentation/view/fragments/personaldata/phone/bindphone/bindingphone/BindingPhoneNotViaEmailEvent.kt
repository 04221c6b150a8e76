/*
 * Events the phone-binding view model posts to its fragment: either an error to display or a
 * switch to the SMS code screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindingphone

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class BindingPhoneNotViaEmailEvent {
    class ShowError(val errorEntry: ErrorEntry) : BindingPhoneNotViaEmailEvent() {
        /**
         * Wraps a plain message into an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowSmsCodeBindingPhoneScreen(
        val isEmailChanging: Boolean,
        val newPhoneToken: String,
        val fromAction: String,
        val phone: String
    ) : BindingPhoneNotViaEmailEvent()
}
