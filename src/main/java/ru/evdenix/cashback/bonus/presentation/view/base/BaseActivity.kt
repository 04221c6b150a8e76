/*
 * Gives subclass activities one entry point, observe, which takes a view model's modal loading
 * LiveData and passes it to a private handler.
 */
package ru.evdenix.cashback.bonus.presentation.view.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData

open class BaseActivity : AppCompatActivity() {

    protected fun <E> observe(viewModel: BaseViewModel<E>) {
        observeModalProgressState(viewModel.modalLoadingState)
    }

    private fun observeModalProgressState(progressLiveData: LiveData<Boolean>) {
    }
}
