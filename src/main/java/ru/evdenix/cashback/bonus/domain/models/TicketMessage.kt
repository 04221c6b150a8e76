/*
 * Sealed base type for ticket messages, extended by TicketMessagesPresentModel.
 */
package ru.evdenix.cashback.bonus.domain.models

sealed class TicketMessage
