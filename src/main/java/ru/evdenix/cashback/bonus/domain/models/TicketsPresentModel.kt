/*
 * Summarises one ticket; every field is a String, even date and lastMessageFromUser.
 */
package ru.evdenix.cashback.bonus.domain.models

data class TicketsPresentModel(
    val id: String,
    val theme: String,
    val status: String,
    val lastMessage: String,
    val lastMessageFromUser: String,
    val date: String
)
