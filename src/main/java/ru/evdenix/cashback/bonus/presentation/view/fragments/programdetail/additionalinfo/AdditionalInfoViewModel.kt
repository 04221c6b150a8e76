/*
 * Loads a program's conditions as soon as the model is created and reports the outcome as one-off
 * events. It also keeps a loading flag in a state LiveData. Loading is a single RxJava request
 * whose callbacks update the state and post events. The subscription is kept so that it can be
 * replaced or disposed.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.additionalinfo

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

class AdditionalInfoViewModel(
    val programId: Int,
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<AdditionalInfoEvent>() {

    /**
     * Holds the current load so that a repeated load or onCleared can dispose it.
     */
    private var disposeGetProgramConditions: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: AdditionalInfoViewState by _viewState.delegate(false)
    /**
     * Equal states are not re-emitted: copying isLoading=false onto a state already false produces
     * no update for observers.
     */
    val viewState: LiveData<AdditionalInfoViewState> = _viewState.distinctUntilChanged()

    init {
        // Runs once per model instance, so a view re-created over the same model does not reload.
        getProgramConditions()
    }

    /**
     * Загрузить условия программы
     */
    private fun getProgramConditions() {
        // Disposes any earlier request first, so only the latest result reaches the state.
        disposeGetProgramConditions?.dispose()
        disposeGetProgramConditions = interactor
            .getProgramConditions(programId)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({
                // The event is posted before loading is cleared.
                handleDomainProgramCondition(it)
                state = state.copy(isLoading = false)
            }, {
                // The throwable goes to errorHandler together with a callback that posts an error
                // event.
                errorHandler.proceed(it) {
                    handleException(it)
                }
                // Loading is cleared on failure as well as on success.
                state = state.copy(isLoading = false)
            })
    }

    /**
     * Обработать полученные условия программы
     *
     * @param programCondition условия программы
     */
    private fun handleDomainProgramCondition(programCondition: DomainProgramCondition) =
        post(AdditionalInfoEvent.ShowProgramConditionsScreen(programCondition))

    /**
     * Обработать ошибку
     *
     * @param throwable ошибка
     */
    fun handleException(throwable: Throwable) {
        // A ServerException already carries its ErrorEntry. Any other throwable is wrapped using
        // its message, or an empty string when it has none.
        if (throwable is ServerException) {
            post(AdditionalInfoEvent.ShowError(throwable.errorEntry))
        } else {
            post(AdditionalInfoEvent.ShowError(ErrorEntry(throwable.message ?: "")))

        }
    }

    /**
     * Получить начальное состояние экрана
     */
    private fun getDefaultState() = AdditionalInfoViewState(isLoading = false)

    override fun onCleared() {
        // Stops the pending request so that its callbacks cannot touch state after the model is
        // cleared.
        disposeGetProgramConditions?.dispose()

        super.onCleared()
    }
}
