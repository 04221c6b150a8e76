/*
 * Implements Composer by storing one scheduler pair and returning a new ApplyScheduler transformer
 * on each call. Every stream kind therefore gets subscribeOn followed by observeOn with the same
 * two schedulers.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer

internal class SchedulerComposerImpl
(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler,
) : Composer {

    // A fresh transformer is built on each call; each one holds only the two schedulers, so it can
    // be reused across streams.
    override fun <T> observable(): ObservableTransformer<T, T> {
        return ObservableApplyScheduler(
            subscribeOn = subscribeOn,
            observeOn = observeOn,
        )
    }

    // Completable carries no value, so this transformer, unlike the others, is not generic.
    override fun completable(): CompletableTransformer {
        return CompletableApplyScheduler(
            subscribeOn = subscribeOn,
            observeOn = observeOn,
        )
    }

    override fun <T> single(): SingleTransformer<T, T> {
        return SingleApplyScheduler(
            subscribeOn = subscribeOn,
            observeOn = observeOn,
        )
    }

    override fun <T> maybe(): MaybeTransformer<T, T> {
        return MaybeApplyScheduler(
            subscribeOn = subscribeOn,
            observeOn = observeOn,
        )
    }

    override fun <T> flowable(): FlowableTransformer<T, T> {
        return FlowableApplyScheduler(
            subscribeOn = subscribeOn,
            observeOn = observeOn,
        )
    }
}
