package ru.evdenix.cashback.bonus.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Фабрика моделей который позволяет использовать функцию вместо класса
 */
class BaseViewModelFactory<T>(
    val creator: () -> T
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // modelClass is ignored and the cast is unchecked, so creator must return the type that is
        // requested.
        return creator() as VM
    }
}
