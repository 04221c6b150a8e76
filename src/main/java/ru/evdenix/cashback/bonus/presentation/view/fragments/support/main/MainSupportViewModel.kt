/*
 * Backs the main support screen: on creation it starts two refresh requests, one that updates
 * support data and then loads support themes, and one that updates the user's programs. Both
 * requests share a loading counter, so the isLoading flag in the view state stays true until every
 * running request has succeeded or failed. Failures pass through the error handler and reach the
 * screen as ShowError events. Stored subscriptions are disposed when the view model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.SupportInteractor
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class MainSupportViewModel(
    private val interactor: SupportInteractor = SupportInteractor(),
    private val userInteractor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<MainSupportEvent>() {

    /**
     * The state starts with isLoading true, so the screen shows loading before either request has
     * subscribed.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: MainSupportViewState by _viewState.delegate(false)
    /**
     * Because of distinctUntilChanged, observers get no repeated identical states, such as the
     * second startLoading setting isLoading to true again.
     */
    val viewState: LiveData<MainSupportViewState> = _viewState.distinctUntilChanged()

    private var disposeUpdateSupportData: Disposable? = null
    private var disposeGetUserPrograms: Disposable? = null
    private var disposeGetCountTicket: Disposable? = null
    /**
     * Counts the requests in flight. Each request calls startLoading once on subscribe and
     * finishLoading once on success or error, which keeps the counter balanced.
     */
    private var loadingCount = 0

    init {
        // Both requests run at the same time. The shared counter, not the order of these calls,
        // decides when loading ends.
        updateSupportData()
        updateUserPrograms()
    }

    private fun updateUserPrograms() {
        // Disposes any earlier run of this request before a new one starts, so only one
        // subscription is kept in the field.
        disposeGetUserPrograms?.dispose()
        disposeGetUserPrograms = userInteractor.updateUserPrograms()
            .compose(composer.single())
            .doOnSubscribe { startLoading() }
            .subscribe(
                { finishLoading() },
                { error ->
                    errorHandler.proceed(error) { throwable -> handleException(throwable) }
                    // Runs after the error is reported, so this request stops loading on failure too.
                    finishLoading()
                })
    }

    private fun startLoading() {
        loadingCount++
        state = state.copy(isLoading = true)
    }

    private fun finishLoading() {
        // For example, two requests start and the counter is 2. When the first ends it drops to 1
        // and isLoading stays true. When the second ends it drops to 0 and isLoading becomes
        // false.
        loadingCount--
        state = state.copy(isLoading = loadingCount > 0)
    }

    private fun updateSupportData() {
        disposeUpdateSupportData?.dispose()
        // The themes are fetched only after the update succeeds. If the update fails, the error
        // branch runs and no themes are fetched.
        disposeUpdateSupportData = interactor.updateSupportData()
            .flatMap { interactor.getSupportThemes() }
            .compose(composer.single())
            .doOnSubscribe { startLoading() }
            .subscribe(
                { finishLoading() },
                { error ->
                    errorHandler.proceed(error) { throwable -> handleException(throwable) }
                    // This call must follow the error report on every failure, or the counter
                    // never returns to 0.
                    finishLoading()
                })
    }

    fun handleException(throwable: Throwable) {
        // A ServerException carries its own errorEntry. Any other throwable is wrapped using its
        // message, or an empty string when the message is null.
        if (throwable is ServerException)
            post(MainSupportEvent.ShowError(throwable.errorEntry))
        else
            post(MainSupportEvent.ShowError(ErrorEntry(throwable.message ?: "")))
    }

    private fun getDefaultState() = MainSupportViewState(
        isLoading = true
    )

    /**
     * Disposing stops the subscription callbacks from changing state or posting events after the
     * view model is gone.
     */
    override fun onCleared() {
        disposeUpdateSupportData?.dispose()
        disposeGetUserPrograms?.dispose()
        disposeGetCountTicket?.dispose()
        super.onCleared()
    }
}
