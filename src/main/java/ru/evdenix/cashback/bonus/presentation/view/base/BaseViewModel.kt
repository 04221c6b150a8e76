package ru.evdenix.cashback.bonus.presentation.view.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Базовая модель экрана: одноразовые события для view идут через post и viewEvents
 */
abstract class BaseViewModel<E> : ViewModel() {

    /**
     * Events not yet handed to an observer. Posted before the view observes, they wait here.
     */
    private val pendingEvents = ConcurrentLinkedQueue<E>()

    /**
     * Each event is delivered once: an observer takes the queued events, so a view that observes
     * again (recreated view, back stack) does not receive the old ones.
     */
    private val _viewEvents = object : MutableLiveData<E>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in E>) {
            super.observe(owner) {
                while (true) {
                    observer.onChanged(pendingEvents.poll() ?: break)
                }
            }
        }
    }

    val viewEvents: LiveData<E> = _viewEvents

    val modalLoadingState: LiveData<Boolean> = MutableLiveData(false)

    protected fun post(event: E) {
        pendingEvents.add(event)
        // Off the main thread the value is posted, and the queue keeps every event until delivery.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _viewEvents.value = event
        } else {
            _viewEvents.postValue(event)
        }
    }

    /**
     * Same as post, but sets the value at once; must be called on the main thread.
     */
    protected fun set(event: E) {
        pendingEvents.add(event)
        _viewEvents.value = event
    }
}
