/*
 * One-off events the list ViewModel posts to its fragment: open a ticket's detail screen with its
 * id and status, or show an error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.listticket

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ListTicketEvent {

    class ShowDetailTicketScreen(
        val ticketId: String,
        val status: String
    ) : ListTicketEvent()

    class ShowError(val errorEntry: ErrorEntry) : ListTicketEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }
}
