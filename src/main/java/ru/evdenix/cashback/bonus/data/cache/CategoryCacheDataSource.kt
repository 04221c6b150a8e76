/*
 * Declares a synchronous read of every cached category from the local database.
 */
package ru.evdenix.cashback.bonus.data.cache

import ru.evdenix.cashback.bonus.data.db.entity.DBCategory

interface CategoryCacheDataSource {
    fun getCategories(): List<DBCategory>
}
