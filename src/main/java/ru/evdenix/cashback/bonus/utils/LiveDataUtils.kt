package ru.evdenix.cashback.bonus.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T : Any, LD : LiveData<T>> Fragment.observe(liveData: LD, block: (T) -> Unit) {
    // Tied to the view lifecycle, so the observer goes away with the view. It must be called while
    // the fragment has a view.
    liveData.observe(viewLifecycleOwner, Observer { block(it) })
}

fun <T : Any, LD : LiveData<T>> AppCompatActivity.observe(liveData: LD, block: (T) -> Unit) {
    liveData.observe(this, Observer { block(it) })
}

/*
    Делегат свойства поверх MutableLiveData: запись обновляет значение лайв даты, чтение возвращает текущее значение
*/
fun <T> MutableLiveData<T>.delegate(updateImmediately: Boolean = true) =
    object : ReadWriteProperty<Any, T> {
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Setting value must happen on the main thread. postValue can run on any thread, but a
            // read straight after it may still return the old value.
            if (updateImmediately) {//берем текущее значения и обновляем его
                this@delegate.value = value
            } else {//берем и миграем поток и обновляем его
                this@delegate.postValue(value)
            }
        }

        // Reading throws while the LiveData holds null, so it must have a value before the first
        // read.
        override fun getValue(thisRef: Any, property: KProperty<*>): T = this@delegate.value
            ?: error("стейт = null")//получаем текущее состояние лайв даты и его возвращаем
    }

/**
 * The same delegate for callers that pass the LiveData as an argument.
 */
@JvmName("delegateOf")
fun <T> delegate(liveData: MutableLiveData<T>, updateImmediately: Boolean = true) =
    liveData.delegate(updateImmediately)

/**
 * Emits only when the mapped value differs from the previous one by equals.
 */
fun <X : Any, Y> LiveData<X>.mapDistinct(transform: (X) -> Y): LiveData<Y> =
    map(transform).distinctUntilChanged()
