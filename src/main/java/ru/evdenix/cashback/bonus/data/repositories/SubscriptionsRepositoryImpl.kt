/*
 * Splits subscription work between two sources: the subscription list and the user's stored
 * subscriptions come from the cache, while subscribe and unsubscribe go only to the cloud. Nothing
 * here writes a cloud result into the cache, so a caller that wants the stored list to reflect a
 * change must pass the new entries to updateUserSubscriptions.
 */
package ru.evdenix.cashback.bonus.data.repositories

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.api.SubscriptionsCloudSource
import ru.evdenix.cashback.bonus.data.api.SubscriptionsCloudSourceImpl
import ru.evdenix.cashback.bonus.data.cache.SubscriptionsCacheDataSource
import ru.evdenix.cashback.bonus.data.cache.SubscriptionsCacheDataSourceImpl
import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

class SubscriptionsRepositoryImpl(
    private val cache: SubscriptionsCacheDataSource = SubscriptionsCacheDataSourceImpl(),
    private val cloud: SubscriptionsCloudSource = SubscriptionsCloudSourceImpl()
) : SubscriptionsRepository {
    /**
     * Forwards to the cache method named updateUserSubscription, in the singular.
     */
    override fun updateUserSubscriptions(list: List<DBUserSubscriptions>) =
        cache.updateUserSubscription(list)

    override fun getUserSubscriptions(): List<DBUserSubscriptions> = cache.getUserSubscriptions()

    override fun subscriptions(): Single<List<DBSubscriptions>> =
        cache.getSubscriptions()

    override fun subscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto> =
        cloud.subscribe(model)

    override fun unsubscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto> =
        cloud.unsubscribe(model)
}
