/*
 * Events that ChangeEmailViewModel posts and ChangeEmailFragment renders: an error, a success
 * toast, or navigation to the confirm-mail, personal data or main screen. ShowError also wraps a
 * plain message.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.changeemail

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ChangeEmailEvent {

    class ShowError(val errorEntry: ErrorEntry) : ChangeEmailEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowConfirmMailScreen(val email: String) : ChangeEmailEvent()

    class ShowSuccessMessage(val message: String) : ChangeEmailEvent()

    object ShowPersonalDataScreen : ChangeEmailEvent()

    object ShowMainScreen : ChangeEmailEvent()
}
