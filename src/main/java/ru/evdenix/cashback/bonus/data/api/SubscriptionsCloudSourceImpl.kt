/*
 * Sends subscribe and unsubscribe requests for the current user, read from MainApp.userId, which
 * must be set beforehand. Each method wraps the model's id in a request body and returns the
 * server's Single unchanged.
 */
package ru.evdenix.cashback.bonus.data.api

import io.reactivex.Single
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.data.requests.SubscribeData
import ru.evdenix.cashback.bonus.data.requests.SubscribeRequest
import ru.evdenix.cashback.bonus.data.requests.UnsubscribeData
import ru.evdenix.cashback.bonus.data.requests.UnsubscribeRequest
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel
import ru.evdenix.cashback.bonus.service.InternalApiService

class SubscriptionsCloudSourceImpl : SubscriptionsCloudSource {

    override fun subscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto> {
        return InternalApiService.internalApi.subscribe(
            userId = MainApp.userId,
            SubscribeRequest(
                SubscribeData(
                    subscriptionId = model.id
                )
            )
        )
    }

    override fun unsubscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto> {
        // Unsubscribe wraps its data in a list, while subscribe sends a single SubscribeData.
        return InternalApiService.internalApi.unsubscribe(
            userId = MainApp.userId,
            UnsubscribeRequest(
                listOf(
                    UnsubscribeData(
                        subscriptionId = model.id
                    )
                )
            )
        )
    }
}
