/*
 * Lists the signals the password view model sends its fragment: show an error, close the screen,
 * or report success.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.changepassword

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class PasswordEvent {

    class ShowError(val errorEntry: ErrorEntry) : PasswordEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    object CloseScreen : PasswordEvent()
    object ShowSuccessMessage : PasswordEvent()
}
