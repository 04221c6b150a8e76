package ru.evdenix.cashback.bonus.utils.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import ru.evdenix.cashback.bonus.utils.viewModel as lazyViewModel

/**
 * Ленивое получение ViewModel фрагмента, то же, что utils.viewModel
 */
inline fun <reified T : ViewModel> Fragment.viewModel(noinline creator: (() -> T)? = null): Lazy<T> =
    lazyViewModel(creator)
