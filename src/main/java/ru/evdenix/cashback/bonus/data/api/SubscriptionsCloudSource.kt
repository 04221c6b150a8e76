/*
 * Declares subscription toggling: both methods take a SubscriptionPresModel and return a Single of
 * the user's subscriptions DTO.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

interface SubscriptionsCloudSource {

    fun subscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto>

    fun unsubscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto>
}
