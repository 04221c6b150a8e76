/*
 * One-shot events the view model posts for the fragment: an error, a notice that the letter was
 * sent, or opening phone recovery with a type and token.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class RememberEvent {
    class ShowError(val errorEntry: ErrorEntry) : RememberEvent() {
        constructor(message:String) : this(ErrorEntry(message))
    }
    object ShowSuccessSendingLetterMessage : RememberEvent()
    class ShowPhoneRecoveryScreen(val type: String, val token: CharSequence) : RememberEvent()
}
