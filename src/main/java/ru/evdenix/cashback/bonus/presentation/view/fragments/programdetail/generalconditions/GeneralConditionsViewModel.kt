/*
 * Loads one program's conditions when it is constructed and exposes them as view state. Errors are
 * turned into ShowError events. The request runs through the interactor and the scheduler
 * composer. A success replaces the programCondition in the state, and failures pass through
 * errorHandler before reaching handleException. The single subscription is kept so that it can be
 * disposed when the view model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.generalconditions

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

class GeneralConditionsViewModel(
    val programId: Int,
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<GeneralConditionsEvent>() {


    /**
     * Handle of the in-flight request; disposed before a new request and in onCleared.
     */
    private var disposeGetProgramConditions: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by _viewState.delegate(false)
    /**
     * distinctUntilChanged compares states with data-class equals, so a state equal to the
     * previous one does not trigger a re-render.
     */
    val viewState = _viewState.distinctUntilChanged()

    init {
        // Loading starts at construction, so the fragment needs no explicit trigger call.
        getProgramConditions()
    }

    private fun getProgramConditions(){
        // Cancels any earlier request so that only the latest result updates the state.
        disposeGetProgramConditions?.dispose()
        disposeGetProgramConditions = interactor.getProgramConditions(programId)
            .compose(composer.single())
            .subscribe(::handleDomainProgramCondition) {
                errorHandler.proceed(it) { error ->
                    handleException(error)
                }
            }
    }

    private fun handleDomainProgramCondition(programCondition: DomainProgramCondition){
        // copy keeps any other state fields and only swaps in the new conditions.
        state = state.copy(programCondition = programCondition)
    }

    fun handleException(throwable: Throwable) {
        // Server errors already carry an ErrorEntry and are forwarded unchanged.
        if (throwable is ServerException) {
            post(GeneralConditionsEvent.ShowError(throwable.errorEntry))
        } else {
            // Other errors are wrapped from their message, using an empty message when the
            // throwable has none.
            post(GeneralConditionsEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState() = GeneralConditionsViewState(
        programCondition = DomainProgramCondition()
    )

    override fun onCleared() {
        // Stops the pending request so that its callback cannot update this cleared view model.
        disposeGetProgramConditions?.dispose()
        super.onCleared()
    }
}
