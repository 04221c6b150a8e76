/*
 * Reads the subscription catalogue and the user's subscriptions from the app database, and
 * replaces the user's subscriptions on update.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions

internal class SubscriptionsCacheDataSourceImpl : SubscriptionsCacheDataSource {

    override fun getSubscriptions(): Single<List<DBSubscriptions>> {
        synchronized(Any()) {
            return DBService.mAppDataBase
                .getSubscriptionsDao()
                .get()
        }
    }

    override fun getUserSubscriptions(): List<DBUserSubscriptions> {
        synchronized(Any()) {
            return DBService.mAppDataBase
                .getUserSubscriptionDao()
                .getAll()
        }
    }

    override fun updateUserSubscription(list: List<DBUserSubscriptions>) {
        // The class object acts as a process-wide lock, so two concurrent updates cannot
        // interleave their delete and insert and leave a mixed list.
        synchronized(SubscriptionsCacheDataSourceImpl::class.java) {
            DBService.mAppDataBase.getUserSubscriptionDao().deleteAll()
            DBService.mAppDataBase.getUserSubscriptionDao().insert(list)
        }
    }
}
