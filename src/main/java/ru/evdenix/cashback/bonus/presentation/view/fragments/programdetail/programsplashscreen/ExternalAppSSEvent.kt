/*
 * One-shot events the view model posts to the fragment: open an external app by URL, show an
 * error, or close the screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.programsplashscreen

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ExternalAppSSEvent {
    class OpenExternalApp(val url: String, val packageName: String?) : ExternalAppSSEvent()
    class ShowError(val errorEntry: ErrorEntry) : ExternalAppSSEvent() {

        constructor(message: String) : this(ErrorEntry(message))
    }
    object CloseScreen : ExternalAppSSEvent()
}
