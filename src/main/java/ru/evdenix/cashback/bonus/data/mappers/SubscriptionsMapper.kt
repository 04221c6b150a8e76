/*
 * Declares two conversions: combining stored subscriptions with the user's stored subscription
 * rows into presentation models, and turning a user-subscriptions response into DB rows.
 */
package ru.evdenix.cashback.bonus.data.mappers

import ru.evdenix.cashback.bonus.data.db.entity.DBSubscriptions
import ru.evdenix.cashback.bonus.data.db.entity.DBUserSubscriptions
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

interface SubscriptionsMapper {
    fun mapData(
        subscriptions: List<DBSubscriptions>,
        userSubscriptions: List<DBUserSubscriptions>,
    ): List<SubscriptionPresModel>

    fun mapUserSubscriptionsResponseToDBUserSubscriptions(subscriptions: UserSubscriptionsDto): List<DBUserSubscriptions>
}
