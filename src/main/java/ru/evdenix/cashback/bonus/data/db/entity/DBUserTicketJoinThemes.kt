/*
 * Holds one ticket row: id (default "-1000"), creation stamp, last message, whether the user sent
 * it, and status labels.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBUserTicketJoinThemes(
    var id: String = "-1000",
    val createStamp: Long,
    val lastMessage: String,
    val lastMessageFromUser: Boolean,
    val labelStatus: String,
    val label: String = ""
)
