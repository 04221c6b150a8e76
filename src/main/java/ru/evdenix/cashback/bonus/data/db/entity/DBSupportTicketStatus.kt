package ru.evdenix.cashback.bonus.data.db.entity

/**
 * Holds one support ticket status row, with constants naming its table and columns.
 */
data class DBSupportTicketStatus(
    var id: String = "-1000",

    var label: String = "",

    var iconName: String
    ) {

    companion object {
        const val DB_TABLE_NAME = "support_ticket_status"
        /**
         * The column names differ from the property names: id maps to statusId and label maps to
         * labelStatus.
         */
        const val DB_SUPPORT_TICKET_STATUS_ID = "statusId"
        const val DB_SUPPORT_TICKET_STATUS_LABEL = "labelStatus"
        const val DB_SUPPORT_TICKET_STATUS_ICON_NAME = "iconName"
    }
}
