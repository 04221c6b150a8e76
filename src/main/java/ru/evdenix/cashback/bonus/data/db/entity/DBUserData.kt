/*
 * Pairs a DBUserInfo with a list of DBIncludedEntity rows, the supertype of DBUserBalance and
 * DBUserClick.
 */
package ru.evdenix.cashback.bonus.data.db.entity

data class DBUserData(
    val userInfo: DBUserInfo,
    val listUserIncluded: List<DBIncludedEntity>
)
