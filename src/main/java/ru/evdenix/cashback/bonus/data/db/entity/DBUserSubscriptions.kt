/*
 * Holds one user_subscriptions row, keyed by a string id, extending DBIncludedEntity.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBUserSubscriptions(
    var id:           String = "-1000"
) : DBIncludedEntity() {
    companion object {
        const val DB_TABLE_NAME            = "user_subscriptions"
        const val DB_SUBSCRIPTION_ID = "id"
    }
}
