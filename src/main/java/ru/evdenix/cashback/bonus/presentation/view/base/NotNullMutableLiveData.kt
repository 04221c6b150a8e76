/*
 * LiveData that must start with a value and types getValue as non-null.
 */
package ru.evdenix.cashback.bonus.presentation.view.base

import androidx.lifecycle.MutableLiveData

class NotNullMutableLiveData<T : Any>(value: T) : MutableLiveData<T>(value) {
    override fun getValue(): T {
        return super.getValue()!!
    }
}
