/*
 * Requests the redirect data for one program link as soon as it is constructed and turns the
 * outcome into fragment events: OpenExternalApp with the redirect URL and the link's package name
 * on success, or ShowError followed by CloseScreen on failure. State lives in a non-null LiveData
 * exposed through distinctUntilChanged, and the single subscription is disposed in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.programsplashscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class ExternalAppSSViewModel(
    programLink: DomainProgramLink,
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
): BaseViewModel<ExternalAppSSEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: ExternalAppSSViewState by delegate(_viewState, false)

    /**
     * Emits only when a new state differs from the last one by data-class equality.
     */
    val viewState: LiveData<ExternalAppSSViewState> = _viewState.distinctUntilChanged()

    private var disposeSubscribeOnGotoProgram: Disposable? = null
    init {
        state = state.copy(isLoading = true)
        subscribeOnGotoProgram(programLink)
    }

    private fun subscribeOnGotoProgram(programLink: DomainProgramLink) {
        // Disposes any earlier request so at most one subscription is live.
        disposeSubscribeOnGotoProgram?.dispose()
        disposeSubscribeOnGotoProgram = interactor.getProgramGotoData(programLink)
            .compose(composer.single())
            .subscribe(
                { handleOnGoToProgram(it.redirectUrl, programLink.packageName)},
                { errorHandler.proceed(it) {handleException(it)}}
            )
    }

    private fun handleOnGoToProgram(url: String, packageName: String?) {
        post(ExternalAppSSEvent.OpenExternalApp(url, packageName))
    }

    /**
     * Server errors keep their own ErrorEntry; other throwables are wrapped from their message.
     * CloseScreen is posted after the error event, so the fragment receives the error before it
     * pops itself.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(ExternalAppSSEvent.ShowError(throwable.errorEntry))
        } else {
            post(ExternalAppSSEvent.ShowError(throwable.message ?: ""))
        }
        post(ExternalAppSSEvent.CloseScreen)

    }

    private fun getDefaultState(): ExternalAppSSViewState {
        return ExternalAppSSViewState(
            isLoading = false
        )
    }

    override fun onCleared() {
        disposeSubscribeOnGotoProgram?.dispose()
        super.onCleared()
    }
}
