/*
 * Closed set of commands for the ticket detail screen: show an error, open an attachment, confirm
 * closing, go back, clear data or show an empty state.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.detailticket

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.AttachmentPresentModel

sealed class DetailTicketEvent {
    class ShowError(val errorEntry: ErrorEntry) : DetailTicketEvent() {
        /**
         * Lets a plain message be sent by wrapping it in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowDetailAttach(val attachFile: AttachmentPresentModel) : DetailTicketEvent()
    object ShowCloseTicketDialog : DetailTicketEvent()
    object ShowPreviousScreen : DetailTicketEvent()
    object ClearData : DetailTicketEvent()
    object ShowEmptyMessage: DetailTicketEvent()
}
