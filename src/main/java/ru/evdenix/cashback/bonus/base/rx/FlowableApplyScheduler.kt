/*
 * Wraps a Flowable so that subscription happens on subscribeOn, while items, completion and errors
 * arrive on the observeOn scheduler.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Scheduler
import org.reactivestreams.Publisher

internal class FlowableApplyScheduler<T>
(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler,
) : FlowableTransformer<T, T> {

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.subscribeOn(subscribeOn).observeOn(observeOn)
    }
}
