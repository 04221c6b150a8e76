/*
 * Builds Composer instances. android() pairs the io scheduler for work with the Android main
 * thread for results, while create takes any pair.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerComposerFactory {

    fun create(
        subscribeOn: Scheduler,
        observeOn: Scheduler,
    ): Composer {
        return SchedulerComposerImpl(subscribeOn, observeOn)
    }

    fun android(): Composer {
        return create(Schedulers.io(), AndroidSchedulers.mainThread())
    }
}
