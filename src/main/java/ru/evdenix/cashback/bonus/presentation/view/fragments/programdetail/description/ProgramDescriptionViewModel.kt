/*
 * Loads the conditions of one program when it is built and exposes them as observable view state.
 * Any failure is reported as an error event. The init block starts an Rx single from the
 * interactor, with threading applied by the composer. Subscribing marks the state as loading.
 * Success stores the conditions and clears loading. Failure clears loading and passes the error
 * through ErrorHandler to handleException, which posts ShowError. The single subscription handle
 * is disposed before a new request and when the view model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.description

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class ProgramDescriptionViewModel(
    val programId: Int,
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<ProgramDescriptionEvent>() {

    /**
     * Starts as not loading with an empty DomainProgramCondition, so observers always receive a
     * non-null state.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * Reading or assigning state goes through _viewState, so each copy below publishes a new
     * value.
     */
    private var state: ProgramDescriptionViewState by _viewState.delegate(false)
    /**
     * Observers are not notified when a new state equals the previous one.
     */
    val viewState: LiveData<ProgramDescriptionViewState> = _viewState.distinctUntilChanged()

    private var disposeGetObservableProgramConditionById: Disposable? = null

    init {
        getProgramConditionByProgramId()
    }

    private fun getProgramConditionByProgramId() {
        // Cancels any earlier request so that only one result updates the state.
        disposeGetObservableProgramConditionById?.dispose()
        disposeGetObservableProgramConditionById =
            interactor.getProgramConditionByProgramId(programId)
                .compose(composer.single())
                .doOnSubscribe {
                    // Runs at subscription time, so the progress bar appears before the request
                    // produces anything.
                    state = state.copy(isLoading = true)
                }
                .subscribe(
                    { programCondition ->
                        state = state.copy(isLoading = false, conditions = programCondition)
                    },
                    { error ->
                        state = state.copy(isLoading = false)
                        // handleException is the callback given to the error handler for this
                        // error.
                        errorHandler.proceed(error) {
                            handleException(it)
                        }
                    }
                )
    }

    fun handleException(throwable: Throwable) {
        // A ServerException already carries an ErrorEntry. Any other error is wrapped with its
        // message, and a null message becomes an empty string.
        if (throwable is ServerException) {
            post(ProgramDescriptionEvent.ShowError(throwable.errorEntry))
        } else {
            post(ProgramDescriptionEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
        }
    }

    private fun getDefaultState(): ProgramDescriptionViewState {
        return ProgramDescriptionViewState(
            false,
            DomainProgramCondition()
        )
    }

    override fun onCleared() {
        // Disposing stops the pending request from updating state after the view model is cleared.
        disposeGetObservableProgramConditionById?.dispose()
        super.onCleared()
    }
}
