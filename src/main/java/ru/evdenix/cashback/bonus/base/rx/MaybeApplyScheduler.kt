/*
 * Wraps a Maybe so that subscription happens on subscribeOn and its value, completion or error is
 * delivered on observeOn.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Scheduler

internal class MaybeApplyScheduler<T>
(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler,
) : MaybeTransformer<T, T> {

    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        return upstream.subscribeOn(subscribeOn).observeOn(observeOn)
    }
}
