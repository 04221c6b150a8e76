/*
 * Builds subscription presentation models by flagging each stored subscription whose id appears
 * among the user's subscription rows. It also converts a user-subscriptions response into DB rows
 * keyed by id.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

class SubscriptionsMapperImpl : SubscriptionsMapper {
    override fun mapData(
        subscriptions: List<DBSubscriptions>,
        userSubscriptions: List<DBUserSubscriptions>,
    ): List<SubscriptionPresModel> {
        // The output keeps the order and size of subscriptions, and each flag comes from an
        // any-scan of userSubscriptions, so duplicates there change nothing. For example, ids a
        // and b with user row a give a=true and b=false.
        return subscriptions.map { subscription ->
            SubscriptionPresModel(
                subscription.id,
                subscription.label,
                userSubscriptions.any { it.id == subscription.id }
            )
        }
    }

    override fun mapUserSubscriptionsResponseToDBUserSubscriptions(subscriptions: UserSubscriptionsDto): List<DBUserSubscriptions> {
        return subscriptions.data.map {
            // A null id becomes an empty-string row instead of being dropped.
            DBUserSubscriptions(it.id ?: "")
        }
    }
}
