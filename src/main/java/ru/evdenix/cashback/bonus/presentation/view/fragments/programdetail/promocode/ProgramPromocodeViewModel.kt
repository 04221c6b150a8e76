/*
 * Loads the promocodes of one program as soon as the view model is created, and exposes them with
 * a loading flag as view state, while failures become error events. Every state change goes
 * through the state property, which writes into the backing live data. Observers only see real
 * changes because viewState filters out equal values. The single subscription handle is disposed
 * both before a new load starts and when the view model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.promocode

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class ProgramPromocodeViewModel(
    val domainProgram: DomainProgram,
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
): BaseViewModel<ProgramPromocodeEvent>() {
    /**
     * Holds the only running load, so that a repeated call or onCleared can dispose it.
     */
    private var disposeGetListPromocodeByProgramId: Disposable? = null

    // Определяем LiveData
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: ProgramPromocodeViewState  by delegate(_viewState, false)
    /**
     * The state is a data class, so a copy with the same values is equal to the previous one and
     * is not emitted again.
     */
    val viewState: LiveData<ProgramPromocodeViewState> = _viewState.distinctUntilChanged()

    init {
        // Загружаем промокоды
        getProgramPromocodesByProgramId(domainProgram.id)
    }

    private fun getProgramPromocodesByProgramId(id: Int){
        // Cancels any earlier load so that two responses cannot overwrite the state one after
        // another.
        disposeGetListPromocodeByProgramId?.dispose()
        disposeGetListPromocodeByProgramId = interactor.getProgramPromocodesByProgramId(id)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({
                // Дёргаем из юзкейса список промокодов
                state = state.copy(listPromocode = it, isLoading = false)
            },{
                errorHandler.proceed(it) {
                    handleException(it)
                }
                // Loading is switched off after the error has been passed to the handler, whatever
                // the handler did with it.
                state = state.copy(isLoading = false)
            })
    }

    /**
     * Server errors keep their own error entry. Any other throwable is wrapped with its message,
     * or with an empty string when the message is null.
     */
    fun handleException (throwable: Throwable) {
        if (throwable is ServerException) {
            post(ProgramPromocodeEvent.ShowError(throwable.errorEntry))
        } else {
            post(ProgramPromocodeEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState(): ProgramPromocodeViewState {
        return ProgramPromocodeViewState(
            isLoading = false,
                listPromocode = emptyList()
        )
    }

    override fun onCleared() {
        disposeGetListPromocodeByProgramId?.dispose()
        super.onCleared()
    }
}
