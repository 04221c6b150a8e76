/*
 * Wraps a Single so that subscription happens on subscribeOn and its success value or error is
 * delivered on observeOn.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal class SingleApplyScheduler<T>
(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler,
) : SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream.subscribeOn(subscribeOn).observeOn(observeOn)
    }
}
