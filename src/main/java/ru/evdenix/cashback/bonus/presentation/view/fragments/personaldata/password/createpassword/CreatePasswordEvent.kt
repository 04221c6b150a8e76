/*
 * One-shot UI events the create-password view model sends its fragment: show an error, show
 * success, or close the screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.createpassword

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class CreatePasswordEvent {
    class ShowError(val errorEntry: ErrorEntry) : CreatePasswordEvent() {
        /**
         * Lets validation code post a plain text message by wrapping it in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
    object CloseScreen : CreatePasswordEvent()
    object ShowSuccessMessage : CreatePasswordEvent()
}
