/*
 * Reads all category rows through the app database's category DAO, blocking the calling thread
 * until the query returns.
 */
package ru.evdenix.cashback.bonus.data.cache

import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.db.entity.DBCategory

internal class CategoryCacheDataSourceImpl : CategoryCacheDataSource {

    override fun getCategories(): List<DBCategory> {
        synchronized(Any()) {
            return DBService.mAppDataBase.getCategoryDao().getAll()
        }
    }
}
