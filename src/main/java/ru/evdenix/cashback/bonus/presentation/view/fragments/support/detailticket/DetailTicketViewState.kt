/*
 * Holds the ticket detail screen's messages and whether a message is being sent.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.detailticket

import ru.evdenix.cashback.bonus.domain.models.TicketMessage

data class DetailTicketViewState(
    val ticketMessages: List<TicketMessage>,
    val isSendingMessage: Boolean = false
)
