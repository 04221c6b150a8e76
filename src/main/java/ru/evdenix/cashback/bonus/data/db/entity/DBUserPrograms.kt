package ru.evdenix.cashback.bonus.data.db.entity

/**
 * Only id must be given; name defaults to an empty string.
 */
data class DBUserPrograms(
    var id: String,
    var name: String = ""
) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "user_programs"
        const val DB_PROGRAM_ID = "id"
        const val DB_PROGRAM_NAME = "name"
    }

}
