/*
 * Holds one support topic row, with constants naming its table, its columns and its sort column.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBSupportTopics(
    var id: String = "-1000",

    var label: String = ""
    ) {

    companion object {
        const val DB_TABLE_NAME = "support_topics"
        const val DB_SUPPORT_TOPIC_ID = "themeId"
        const val DB_SUPPORT_TOPIC_LABEL = "label"
        /**
         * Sorting uses the table's rowid rather than a stored field.
         */
        const val DB_FIELD_SUPPORT_TOPIC_SORT_ORDER = "rowid"
    }
}
