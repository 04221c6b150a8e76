/*
 * Defines the one-off events that the root view model sends to its screen: show an error, open one
 * of the main screens, or confirm an e-mail.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.root

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class RootEvent {

    class ShowError(val errorEntry: ErrorEntry) : RootEvent() {
        /**
         * Wraps a plain message in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))

    }

    object ShowLetterSendingInfoScreen : RootEvent()

    object ShowSuccessConfirmationEmail : RootEvent()
    object ShowMain : RootEvent()
    object ShowAuth : RootEvent()
    object ShowOnboarding : RootEvent()
}
