/*
 * Wraps an Observable so that subscription happens on subscribeOn, while items, completion and
 * errors arrive on the observeOn scheduler.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

internal class ObservableApplyScheduler<T>
(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler,
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(subscribeOn).observeOn(observeOn)
    };
}
