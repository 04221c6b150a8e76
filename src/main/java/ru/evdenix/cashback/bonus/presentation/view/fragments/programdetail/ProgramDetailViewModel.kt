/*
 * Loads one cashback program by id when the view model is created, keeps it in a view state for
 * the screen, and turns user actions into events sent through post. Every request runs through the
 * interactor as an Rx stream: the result updates the state, and any error goes through the error
 * handler and then handleException. Each kind of request keeps its own Disposable. A new request
 * disposes the previous one, and onCleared disposes all of them. The favorite flag is changed only
 * after the store reports success.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.DomainProgramLink
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate
import ru.evdenix.cashback.bonus.utils.extentions.isProgramAppInstalled

class ProgramDetailViewModel(
    val programId: Int,
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<ProgramDetailEvent>() {

    /**
     * Starts with the placeholder from getDefaultState, so state can be read and copied before the
     * program has loaded.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())

    /**
     * Reads and writes of state go through _viewState, so every copy assigned here reaches
     * observers of viewState.
     */
    private var state: ProgramDetailViewState by delegate(_viewState, false)

    /**
     * Each field holds the latest subscription of one operation, so a repeat call can cancel the
     * earlier one before it delivers.
     */
    private var disposeSubscribeOnProgram : Disposable? = null
    private var disposeSubscribeOnAndroidLinks : Disposable? = null
    private var disposeRemoveFavoriteStoreState : Disposable? = null
    private var disposeSaveFavoriteStoreState: Disposable? = null

    /**
     * Because the state is a data class, observers are notified only when the new state is not
     * equal to the previous one, so an identical copy causes no redraw.
     */
    val viewState: LiveData<ProgramDetailViewState> =
        _viewState.distinctUntilChanged()

    init {
        getProgramById(programId)
    }

    private fun getProgramById(programId: Int) {
        disposeSubscribeOnProgram?.dispose()
        disposeSubscribeOnProgram = interactor
            .getProgramById(programId)
            .compose(composer.single())
            .subscribe(
                { handleSuccessGetProgram(it) },
                { errorHandler.proceed(it) { handleException(it) }})
    }

    private fun handleSuccessGetProgram(program: DomainProgram) {
        // If mobile traffic is not allowed, the state keeps the placeholder program and the screen
        // is asked to show program info instead.
        when (program.isMobileTrafficAllowed) {
            true -> {
                state = state.copy(program = program)
            }
            false -> {
                post(ProgramDetailEvent.ShowProgramInfoScreen(program))
            }
        }
    }

    fun onActionGotoProgram(programId: Int) {
        // For an unauthorized user the tap does nothing, and no event is posted.
        if (MainApp.isAuthorized()) {
            getProgramLinksData(programId)
        }
    }

    private fun getProgramLinksData(programId: Int) {
        disposeSubscribeOnAndroidLinks?.dispose()
        disposeSubscribeOnAndroidLinks = interactor
            .getProgramLinksData(programId = programId)
            .compose(composer.single())
            .subscribe(
                { handleAndroidLinks(it) },
                { errorHandler.proceed(it) { handleException(it) } }
            )
    }

    fun onLikeProgramClick() {
        // Если программы уже были добавлены то удаляем из сохранненых, если нет добавляем в сохранненые
        when(state.program.isFavorite) {
            true -> {
                removeFromFavoriteStore(state.program)
            }
            false -> {
                saveFavoriteStoreState(state.program)
            }
        }
    }

    private fun removeFromFavoriteStore(program: DomainProgram) {
        disposeRemoveFavoriteStoreState?.dispose()
        disposeRemoveFavoriteStoreState = interactor.removeFromFavoriteStore(program)
            .subscribeOn(Schedulers.io()) // Удаление выполняется в отдельном потоке
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleRemovingFavoriteStoreState() },
                { errorHandler.proceed(it) { handleException(it) }})
    }

    private fun saveFavoriteStoreState(program: DomainProgram) {
        disposeSaveFavoriteStoreState?.dispose()
        disposeSaveFavoriteStoreState = interactor.saveFavoriteStoreState(program)
            .compose(composer.single())
            .subscribe(
                { handleSavingFavoriteStoreState() },
                { errorHandler.proceed(it) { handleException(it) } }
            )
    }

    fun onConditionsClicked(programId: Int) {
        post(ProgramDetailEvent.ShowGeneralConditionsScreen(programId))
    }

    private fun handleAndroidLinks(androidLinks: List<DomainProgramLink>) {

        // With several links, the first one in list order whose non-empty package name belongs to
        // an installed app wins and ends the method. For example, [A: web, no package; B: "os",
        // app not installed] finds no app and has one "os" link, so the browser opens with A, the
        // first link of the list.
        if (androidLinks.count() > 1) {
            val linksForExternalBrowsers: LinkedList<DomainProgramLink> = LinkedList()
            for (link in androidLinks) {
                if (link.openType == "os")
                    linksForExternalBrowsers.add(link)
                if (!link.packageName.isNullOrEmpty() && isProgramAppInstalled(MainApp.getApplicationContext(),link.packageName)) {
                    post(ProgramDetailEvent.OpenExternalApp(programLink = link, program = state.program))
                    return
                }
            }
            // Any "os" link sends the first link of the list to the browser. With no "os" link,
            // the program info screen is shown.
            if (linksForExternalBrowsers.count() > 0) {
                post(ProgramDetailEvent.OpenWebBrowser(programLink = androidLinks[0]))
            } else {
                post(ProgramDetailEvent.ShowProgramInfoScreen())
            }
        } else if (androidLinks.count() == 1) {
            // A single link opens its app only if that app is installed. Otherwise it always goes
            // to the browser, whatever its openType.
            if (!androidLinks[0].packageName.isNullOrEmpty() &&
                isProgramAppInstalled(MainApp.getApplicationContext(), androidLinks[0].packageName.orEmpty())) {
                post(ProgramDetailEvent.OpenExternalApp(androidLinks[0], state.program))
            } else post(ProgramDetailEvent.OpenWebBrowser(androidLinks[0]))
        } else post(ProgramDetailEvent.ShowProgramInfoScreen())

    }

    private fun handleSavingFavoriteStoreState() {
        state = state.copy(program = state.program.copy(isFavorite = true))
    }

    private fun handleRemovingFavoriteStoreState() {
        state = state.copy(program = state.program.copy(isFavorite = false))
    }

    fun handleException(throwable: Throwable): Unit {
        // A ServerException passes on its own error entry. Any other throwable is wrapped with its
        // message, and a null message becomes an empty string.
        if (throwable is ServerException) {
            post(ProgramDetailEvent.ShowError(errorEntry = throwable.errorEntry))
        } else {
            post(ProgramDetailEvent.ShowError(errorEntry = ErrorEntry(message = throwable.message ?: "")))
        }
    }

    private fun getDefaultState(): ProgramDetailViewState {
        return ProgramDetailViewState(
            program = DomainProgram()
        )
    }

    override fun onCleared() {
        // Disposing all four subscriptions stops any late callback from changing the state or
        // posting events after the view model is cleared.
        disposeSubscribeOnProgram?.dispose()
        disposeSubscribeOnAndroidLinks?.dispose()
        disposeSaveFavoriteStoreState?.dispose()
        disposeRemoveFavoriteStoreState?.dispose()
        super.onCleared()
    }
}
