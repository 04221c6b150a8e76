/*
 * Loads the category list when created and saves the chosen category on demand. Load results go
 * into a copied CategoryViewState. Failures pass through errorHandler into handleException, which
 * posts ShowError. A successful save posts ShowPreviousScreen. Each request keeps its own
 * Disposable. A repeated call cancels the earlier one, and onCleared cancels both.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class CategoryViewModel(
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<CategoryEvent>() {

    private var disposeGetCategories: Disposable? = null
    private var disposeSaveSelectedCategories: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by _viewState.delegate(false)
    /**
     * Data-class equality means a copy with unchanged values is not re-emitted, so the fragment
     * does not rebuild the spinner needlessly.
     */
    val viewState: LiveData<CategoryViewState> = _viewState.distinctUntilChanged()

    init {
        getCategories()
    }

    private fun getCategories() {
        // This cancels any load still in flight, so only the newest response writes to state.
        disposeGetCategories?.dispose()
        disposeGetCategories = interactor.getCategories()
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                { categories ->
                    state = state.copy(categories = categories.categories, categoryId = categories.categoryId, isLoading = false)
                },
                { e ->
                    errorHandler.proceed(e) { handleException(it)}
                    // Loading is cleared after the error is posted, so the apply button reappears
                    // even on failure.
                    state = state.copy(isLoading = false)
                }
            )
    }

    fun onApplyBtnClick(categoryPosition: Int) {
        // Repeated clicks cancel the earlier save. Only the last one can post ShowPreviousScreen.
        disposeSaveSelectedCategories?.dispose()
        disposeSaveSelectedCategories = interactor.saveSelectedCategories(categoryPosition)
            .compose(composer.single())
            .subscribe(
                {
                    post(CategoryEvent.ShowPreviousScreen)
                },
                { e ->
                    errorHandler.proceed(e) { handleException(it) }
                })
    }

    private fun getDefaultState() = CategoryViewState(
        categories = emptyList(),
        categoryId = 0,
        isLoading = false
    )

    /**
     * A ServerException already carries its ErrorEntry. Any other throwable is wrapped using its
     * message, or an empty string when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException)
            post(CategoryEvent.ShowError(throwable.errorEntry))
        else
            post(CategoryEvent.ShowError(ErrorEntry(throwable.message ?: "")))
    }

    override fun onCleared() {
        disposeGetCategories?.dispose()
        disposeSaveSelectedCategories?.dispose()
        super.onCleared()
    }
}
