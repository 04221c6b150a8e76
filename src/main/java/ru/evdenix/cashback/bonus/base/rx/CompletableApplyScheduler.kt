/*
 * Wraps a Completable so that its subscription runs on the subscribeOn scheduler and its
 * completion or error is delivered on the observeOn scheduler.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler

internal class CompletableApplyScheduler
(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler,
) : CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource {
        return upstream.subscribeOn(subscribeOn).observeOn(observeOn)
    }
}
