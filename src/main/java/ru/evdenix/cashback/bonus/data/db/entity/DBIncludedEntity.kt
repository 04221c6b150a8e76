package ru.evdenix.cashback.bonus.data.db.entity

/**
 * Supertype with no fields, so it adds no Room columns to its subclasses.
 */
open class DBIncludedEntity {
    companion object {
        /**
         * The user column: the "id" primary key of user_info.
         */
        const val DB_FIELD_FOREIGN_USER_ID = "id"
    }
}
