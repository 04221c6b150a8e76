/*
 * Gives activities and fragments a lazy ViewModel property fetched on first access from a provider
 * scoped to that owner. Without a creator the default factory is used; otherwise
 * BaseViewModelFactory wraps the creator. The provider reuses an existing instance, so the creator
 * runs only when none exists yet.
 */
package ru.evdenix.cashback.bonus.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Функция-делегат для ленивого получения ViewModel; если передан creator, модель создается через BaseViewModelFactory
 */
inline fun <reified T : ViewModel> FragmentActivity.viewModel(noinline creator: (() -> T)? = null)
        : Lazy<T> = lazy {
    if (creator == null)
        ViewModelProvider(this).get(T::class.java)
    else
        ViewModelProvider(this, BaseViewModelFactory(creator)).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.viewModel(noinline creator: (() -> T)? = null)
        : Lazy<T> = lazy {
    if (creator == null)
        ViewModelProvider(this).get(T::class.java)
    else
        ViewModelProvider(this, BaseViewModelFactory(creator)).get(T::class.java)
}
