/*
 * Immutable snapshot for the ticket list screen: a loading flag plus the tickets to show.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.listticket

import ru.evdenix.cashback.bonus.domain.models.TicketsPresentModel

data class ListTicketViewState(
    val isLoading: Boolean,
    val tickets: List<TicketsPresentModel>
)
