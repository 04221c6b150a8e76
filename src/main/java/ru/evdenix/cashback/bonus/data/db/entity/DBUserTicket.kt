/*
 * Describes one user_ticket row as a mutable data class extending DBIncludedEntity, with the
 * ticket's fields in a list of DBTicketField.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBUserTicket(
    var ticketId:  String     = "-1000",
    var createStamp: Long = 0,
    var themeId:     String = "",
    var statusId:    String = "",
    var lastMessage: String = "",
    var lastMessageFromUser: Boolean = false,
    var listTicketField: List<DBTicketField> = emptyList()
) : DBIncludedEntity() {

    /**
     * DB_FIELD_UPDATED_AT and DB_FIELD_USER_TICKET_CREATE_STAMP both name the createStamp column.
     * DB_FIELD_COUNT_NEW_MESSAGES names a column with no matching property in this class.
     */
    companion object {
        const val DB_TABLE_NAME                 = "user_ticket"
        const val DB_FIELD_TICKET_ID            = "id"
        const val DB_FIELD_UPDATED_AT           = "createStamp"
        const val DB_FIELD_COUNT_NEW_MESSAGES   = "countNewMessages"
        const val DB_FIELD_USER_TICKET_CREATE_STAMP   = "createStamp"
        const val DB_FIELD_USER_TICKET_THEME_ID       = "themeId"
        const val DB_FIELD_USER_TICKET_STATUS_ID      = "statusId"
        const val DB_FIELD_USER_TICKET_LAST_MESSAGE   = "lastMessage"
        const val DB_FIELD_USER_TICKET_LAST_USER_MESSAGE        = "lastMessageFromUser"
    }
}
