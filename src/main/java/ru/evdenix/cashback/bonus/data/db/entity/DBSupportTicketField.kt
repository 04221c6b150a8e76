/*
 * Holds one row of the support_topic_fields table, with companion constants naming the table and
 * its columns.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBSupportTicketField(

    var id: String = "-1000",

    var fieldType: String = "",

    var label: String = ""
    ) {

    companion object {
        const val DB_TABLE_NAME = "support_topic_fields"
        const val DB_SUPPORT_TOPIC_FIELD_ID = "id"
        const val DB_SUPPORT_TOPIC_FIELD_TYPE = "fieldType"
        const val DB_SUPPORT_TOPIC_FIELD_LABEL = "label"
    }
}
