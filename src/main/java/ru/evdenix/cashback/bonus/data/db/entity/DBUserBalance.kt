/*
 * Holds a user's waiting and available balance as strings and extends DBIncludedEntity, so it can
 * go in DBUserData's included list.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBUserBalance(
    var balanceId: String = "-1000",

    var waiting: String = "0",

    var available: String = "0"
) : DBIncludedEntity() {

    companion object {
        const val DB_TABLE_NAME = "user_balance"
        const val DB_FIELD_USER_BALANCE_WAITING = "waiting"
        const val DB_FIELD_USER_BALANCE_AVAILABLE = "available"
        /**
         * The date-add column is rowid, so ordering by it follows row position rather than a
         * stored date.
         */
        const val DB_FIELD_USER_BALANCE_DATE_ADD = "rowid"
    }
}
