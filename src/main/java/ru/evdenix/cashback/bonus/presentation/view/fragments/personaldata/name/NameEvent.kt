/*
 * One-off signals from the name view model to its fragment: show an error, report a saved
 * nickname, or close the screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.name

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class NameEvent {
    class ShowError(val errorEntry: ErrorEntry) : NameEvent() {
        constructor(message: String)
                : this(ErrorEntry(message))
    }
    object CloseScreen : NameEvent()
    object ShowSuccessUpdatingNickname : NameEvent()
}
