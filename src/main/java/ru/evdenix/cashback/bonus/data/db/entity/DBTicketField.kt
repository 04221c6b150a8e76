/*
 * Holds one user ticket field value, linked to its ticket by tickedId and to its field definition
 * by fieldId.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBTicketField(
    var id: Long = 0,

    var fieldId: Long = 0,

    var tickedId: String = "-1000",

    var value: String = ""
    ) {

    companion object {
        const val DB_TABLE_NAME = "user_ticket_field"
        const val DB_FIELD_USER_TICKET_ID = "tickedId"
        const val DB_FIELD_USER_TICKET_FIELD_ID = "fieldId"
        /**
         * This is an alias of DB_FIELD_USER_TICKET_ID, so both names point to the same tickedId
         * column.
         */
        const val DB_FIELD_TICKET_ID = DB_FIELD_USER_TICKET_ID
        const val DB_FIELD_USER_TICKET_FIELD_VALUE = "value"
    }
}
