/*
 * Holds one user click, with its stamp, program id and logo URL, and extends DBIncludedEntity.
 */
package ru.evdenix.cashback.bonus.data.db.entity

/**
 * The defaults of -1000 and "0" fill any field that is not set when the class is built.
 */
data class DBUserClick(
    var clickId: String = "-1000",

    var clickStamp: Long = -1000,

    var programId: Long = -1000,

    var logoURL: String = "0"
) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "user_click"
        const val DB_FIELD_USER_CLICK_STAMP = "clickStamp"
        const val DB_FIELD_USER_CLICK_PROGRAM_ID = "programId"
        const val DB_FIELD_USER_CLICK_LOGO_URL = "logoURL"
    }
}
