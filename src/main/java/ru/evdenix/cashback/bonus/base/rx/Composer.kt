/*
 * Supplies one same-type transformer per RxJava stream kind, which callers apply with compose to
 * give every stream kind a shared threading setup.
 */
package ru.evdenix.cashback.bonus.base.rx

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

interface Composer {
    fun <T> observable(): ObservableTransformer<T, T>
    fun completable(): CompletableTransformer
    fun <T> single(): SingleTransformer<T, T>
    fun <T> maybe(): MaybeTransformer<T, T>
    fun <T> flowable(): FlowableTransformer<T, T>
}
