/*
 * Holds the database schema version as a compile-time constant.
 */
package ru.evdenix.cashback.bonus.data.db

object DBParam {
    const val DB_VERSION = 1
}
