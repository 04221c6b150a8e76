/*
 * Defines the one-shot events the phone-binding view model posts to its fragment: one carries
 * everything the SMS code screen needs, the other carries an error to display.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class BindingPhoneViaEmailConfirmationEvent {
    class ShowSmsCodeBindingPhoneScreen(
        val isEmailChanging: Boolean,
        val newPhoneToken: String,
        val fromAction: String,
        val phone: String,
        val isAppWasClosed: Boolean
    ) : BindingPhoneViaEmailConfirmationEvent()

    class ShowError(val errorEntry: ErrorEntry) : BindingPhoneViaEmailConfirmationEvent() {
        /**
         * Wraps a plain message in an ErrorEntry, for errors raised locally rather than by the
         * server.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
}
