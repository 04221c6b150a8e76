/*
 * Declares cached subscription reads, one as a Single and one synchronous, plus wholesale
 * replacement of the user's subscription list.
 */
package ru.evdenix.cashback.bonus.data.cache

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions

interface SubscriptionsCacheDataSource {

    fun getSubscriptions(): Single<List<DBSubscriptions>>

    fun getUserSubscriptions(): List<DBUserSubscriptions>

    fun updateUserSubscription(list: List<DBUserSubscriptions>)
}
