/*
 * Models one user program record, an id plus a name that defaults to empty, and names the columns
 * of its table.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBUserPrograms(
    var id: String,
    var name: String = ""
) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "user_programs"
        const val DB_PROGRAM_ID = "id"
        const val DB_PROGRAM_NAME = "name"
        /**
         * Points at the same "name" column as DB_PROGRAM_NAME.
         */
        const val DB_FIELD_USER_PROGRAMS_NAME = DB_PROGRAM_NAME
        const val DB_FIELD_USER_PROGRAMS_URL = "url"
        const val DB_FIELD_USER_PROGRAMS_TYPE = "type"
        const val DB_FIELD_USER_ALIAS = "alias"
    }

}
