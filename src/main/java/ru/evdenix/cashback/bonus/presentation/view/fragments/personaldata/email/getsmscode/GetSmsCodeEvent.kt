/*
 * Events the view model posts to its screen: open the next screen with the returned phone token,
 * or show an error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.getsmscode

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class GetSmsCodeEvent {

    class ShowSmsCodeBindingEmailScreen(val curPhoneToken: String) : GetSmsCodeEvent()

    class ShowError(val errorEntry: ErrorEntry) : GetSmsCodeEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }
}
