/*
 * Pairs a subscription id with a label as a DBIncludedEntity and names its table and columns,
 * including rowid.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBSubscriptions(var id: String, var label: String = ""): DBIncludedEntity() {
    companion object {
        const val DB_TABLE_NAME = "subscriptions"

        const val DB_SUBSCRIPTION_ID = "id"
        const val DB_SUBSCRIPTION_LABEL = "label"
        const val DB_FIELD_SUBSCRIPTION_TYPE = "rowid"
    }
}
