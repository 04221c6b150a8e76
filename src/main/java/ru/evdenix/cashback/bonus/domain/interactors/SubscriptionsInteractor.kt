/*
 * Combines the remote subscription catalogue with the user's stored subscriptions for display.
 * After each subscribe or unsubscribe call it keeps the stored subscriptions in step by writing
 * the mapped server response to local storage, then re-emits that response unchanged.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Single
import ru.evdenix.cashback.bonus.data.mappers.SubscriptionsMapper
import ru.evdenix.cashback.bonus.data.mappers.SubscriptionsMapperImpl
import ru.evdenix.cashback.bonus.data.models.UserSubscriptionsDto
import ru.evdenix.cashback.bonus.data.repositories.SubscriptionsRepository
import ru.evdenix.cashback.bonus.data.repositories.SubscriptionsRepositoryImpl
import ru.evdenix.cashback.bonus.domain.models.SubscriptionPresModel

class SubscriptionsInteractor(
    private val repository: SubscriptionsRepository = SubscriptionsRepositoryImpl(),
    private val mapper: SubscriptionsMapper = SubscriptionsMapperImpl()
) {

    fun getSubscriptions(): Single<List<SubscriptionPresModel>> {
        return repository.subscriptions().flatMap {
            // Local user subscriptions are read only after the catalogue arrives, at which point
            // the mapper merges both into presentation models.
            Single.just(mapper.mapData(it, repository.getUserSubscriptions()))
        }
    }

    fun subscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto> {
        return repository.subscribe(model).flatMap {
            // This runs synchronously inside flatMap, so if the update throws, the Single fails
            // instead of emitting the response.
            repository.updateUserSubscriptions(
                mapper.mapUserSubscriptionsResponseToDBUserSubscriptions(it)
            )
            Single.just(it)
        }
    }

    fun unsubscribe(model: SubscriptionPresModel): Single<UserSubscriptionsDto> {
        return repository.unsubscribe(model).flatMap {
            // Same as subscribe: after the change, local storage receives the server's view of the
            // user's subscriptions.
            repository.updateUserSubscriptions(
                mapper.mapUserSubscriptionsResponseToDBUserSubscriptions(it)
            )
            Single.just(it)
        }
    }

}
