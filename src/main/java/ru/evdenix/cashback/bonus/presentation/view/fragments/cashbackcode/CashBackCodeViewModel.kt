/*
 * Holds the cashback-code screen's state and one-off events, loading the code list on creation.
 * Each request goes through the interactor and composer.single(), then writes a new copy of the
 * single CashBackCodeViewState, with isLoading set while it runs. Errors, keyboard hiding and
 * navigation go out through post as CashBackCodeEvent values. Each request kind has its own
 * Disposable, and onCleared cancels all three.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.cashbackcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import io.reactivex.disposables.Disposable

import kotlin.collections.emptyList

import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class CashBackCodeViewModel(
    val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<CashBackCodeEvent>() {

    private val _viewState: NotNullMutableLiveData<CashBackCodeViewState> = NotNullMutableLiveData(getDefaultState())
    private var state: CashBackCodeViewState by delegate(_viewState, false)

    /**
     * Because the state is a data class, distinctUntilChanged compares by value, so a copy equal
     * to the current state reaches no observer.
     */
    val viewState: LiveData<CashBackCodeViewState> = _viewState.distinctUntilChanged()

    private var disposeGetCacheBackCode: Disposable? = null
    private var disposePostCacheBackCode: Disposable? = null
    private var disposeCheckIfProgramEnabled: Disposable? = null

    /**
     * getCacheBackCodes is only called here, so the list loads once per ViewModel instance.
     */
    init {
        getCacheBackCodes()
    }


    private fun getCacheBackCodes() {
        disposeGetCacheBackCode?.dispose()
        disposeGetCacheBackCode = interactor.getCacheBackCodes()
            .compose(composer.single())
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }
            .subscribe({ list ->
                state = state.copy(cacheBackCodes = list, isLoading = false)
            }, { e ->
                errorHandler.proceed(e) { handleException(it) }
                // isLoading is cleared after the error handler runs, so a failure never leaves the
                // loading flag on.
                state = state.copy(isLoading = false)
            })
    }

    fun onClickApplyButton(text: String) {
        // Whitespace-only input counts as empty: "  " posts ShowError and sends no request, while
        // "ABC" goes to addNewCacheBackCode.
        if (text.isNotBlank()) {
            addNewCacheBackCode(text)
        } else {
            post(CashBackCodeEvent.ShowError(ErrorEntry(content = "Введите кэшбэк-код")))
        }
    }

    private fun addNewCacheBackCode(text: String) {
        // Cancelling the earlier add request means only the latest response updates state and
        // posts events.
        disposePostCacheBackCode?.dispose()
        disposePostCacheBackCode = interactor.addNewCacheBackCode(text)
            .compose(composer.single())
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }.subscribe({ list ->
                handleAddingCacheBackCode(list)
            }, { e-> errorHandler.proceed(e) {
                handleException(it)
            }
            state = state.copy(isLoading = false)
            })
    }

    fun actionOnItemClick(model: DomainCacheBackCode){
        disposeCheckIfProgramEnabled?.dispose()
        // Any error from the program lookup is routed to handleProgramDisabled, and this request
        // sets no loading flag.
        disposeCheckIfProgramEnabled = interactor.getProgramById(model.programId)
            .compose(composer.single())
            .subscribe({ program->
                handleProgramEnabled(model, program)
            },{
                handleProgramDisabled(model)
            })
    }

    /**
     * The returned list replaces cacheBackCodes entirely, and isLoading is cleared here because
     * the success callback does not clear it.
     */
    private fun handleAddingCacheBackCode(listCacheBackCodes: List<DomainCacheBackCode>) {
        state = state.copy(cacheBackCodes = listCacheBackCodes, isLoading = false)
        post(CashBackCodeEvent.HideKeyboard)
        post(CashBackCodeEvent.ShowSuccessAddingCacheBack)
    }

    private fun handleProgramEnabled (model: DomainCacheBackCode, domainProgram: DomainProgram){
        // Both branches open the program detail screen; only when isMobileTrafficAllowed is true
        // is an info message with the code's expired value posted first.
        if (domainProgram.isMobileTrafficAllowed){
            post(CashBackCodeEvent.ShowCashBackInfo("Кэшбэк повышен ${model.expired}"))
            post(CashBackCodeEvent.ShowProgramDetailScreen(model.programId))
        } else {
            post(CashBackCodeEvent.ShowProgramDetailScreen(model.programId))
        }
    }

    private fun handleProgramDisabled (model: DomainCacheBackCode){
        post(CashBackCodeEvent.ShowError(ErrorEntry(content = "Магазин временно отключен")))
    }

    /**
     * A ServerException's own ErrorEntry is posted unchanged; any other throwable is wrapped, and
     * a null message becomes an empty string.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(CashBackCodeEvent.ShowError(throwable.errorEntry))
        } else {
            post(CashBackCodeEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getDefaultState(): CashBackCodeViewState {
        return CashBackCodeViewState(emptyList(), false)
    }

    override fun onCleared() {
        disposeGetCacheBackCode?.dispose()
        disposePostCacheBackCode?.dispose()
        disposeCheckIfProgramEnabled?.dispose()
        super.onCleared()
    }
}
