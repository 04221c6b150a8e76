/*
 * Lists the available subscriptions, changes a user's subscription through subscribe and
 * unsubscribe, and reads or replaces the stored user subscriptions.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

interface SubscriptionsRepository {
    fun subscriptions(): Single<List<DBSubscriptions>>
    fun subscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto>
    fun unsubscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto>
    fun updateUserSubscriptions(list: List<DBUserSubscriptions>)
    /**
     * Unlike subscriptions(), this read is synchronous and blocks the calling thread until it
     * returns.
     */
    fun getUserSubscriptions(): List<DBUserSubscriptions>
}
