/*
 * Backs the program list screen with one ProgramViewState that merges the program list, its paging
 * cursor, banners, category filter status and the email-confirmation flag. Creating the view model
 * starts the programs, banners, categories and user-info requests together, and each result
 * handler copies only its own fields into the state. Every request kind keeps its own Disposable.
 * Issuing a request again disposes the earlier one, and onCleared disposes all of them. Failures
 * go to errorHandler.proceed with handleException as the callback, which posts a ShowError event,
 * and navigation is also posted as events rather than stored in state.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.program

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.analytics.evdenix.EvdenixAnalytics
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.domain.models.Categories
import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.domain.models.Programs
import ru.evdenix.cashback.bonus.domain.models.UserDataPresModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramEvent.ShowCategoryScreen
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramEvent.ShowConfirmMailScreen
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramEvent.ShowError
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramEvent.ShowProgramDetailScreen
import ru.evdenix.cashback.bonus.utils.delegate

/**
 * Each default argument builds its collaborator directly, so the no-argument form works; passing
 * other instances replaces them.
 */
class ProgramViewModel(
    private val interactor: ProgramInteractor = ProgramInteractor(),
    private var userInteractor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<ProgramEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * Handlers write state only through copy of the current value, and reads and writes go through
     * delegate bound to _viewState.
     */
    private var state: ProgramViewState by delegate(_viewState)
    /**
     * Observers are notified only when a newly written state differs from the previous one, so
     * writing an equal copy is silent.
     */
    val viewState: LiveData<ProgramViewState> = _viewState.distinctUntilChanged()

    /**
     * Disposing the held subscription before starting a new one of the same kind means only the
     * latest request of that kind can still deliver.
     */
    private var disposeLoadMorePrograms : Disposable? = null
    private var disposeSaveFavoriteStoreState: Disposable? = null
    private var disposeRemoveFavoriteStoreState: Disposable? = null
    private var disposeCheckIfNeedConfirmMail: Disposable? = null
    private var disposeSentLetterToEmail: Disposable? = null
    private var disposeGetListBanner: Disposable? = null
    private var disposeLoadCategories: Disposable? = null
    private var disposeGetCategories: Disposable? = null
    private var disposeGetPrograms: Disposable? = null

    /**
     * Loading begins as soon as the view model is constructed, before any view observes viewState.
     */
    init {
        loadPrograms()
    }

    /**
     * The three calls start independent requests, so their results can update state in any order.
     */
    fun loadPrograms(){
        loadData()
        checkIfNeedConfirmMail()
        getCategories()
    }

    private fun checkIfNeedConfirmMail() {
        disposeCheckIfNeedConfirmMail?.dispose()
        disposeCheckIfNeedConfirmMail = userInteractor.getUserInfo()
            .compose(composer.single())
            .subscribe(::handleIfNeedConfirmMail) { errorHandler.proceed(it) { handleException(it) } }
    }

    /**
     * The result only sets categoryIsChecked.
     */
    private fun getCategories() {
        disposeGetCategories?.dispose()
        disposeGetCategories = interactor.getCategories()
            .compose(composer.single())
            .subscribe(::handleDataCategories) { errorHandler.proceed(it) { handleException(it) } }
    }

    /**
     * isRefreshing is cleared right after the reload requests are issued, not in a result handler,
     * so the refresh indicator stops before new data arrives.
     */
    fun refreshData() {
        loadData()
        state = state.copy(isRefreshing = false)
    }

    fun onNotificationCardClicked() {
        disposeSentLetterToEmail?.dispose()
        disposeSentLetterToEmail = userInteractor.sentLetterToEmail()
            .compose(composer.single())
            .subscribe(::handleSendingLetterToEmail) { errorHandler.proceed(it) { handleException(it) } }
    }

    /**
     * An empty cursor is treated as having no next page, and no request is made.
     */
    fun onScrollDown(cursor: String) {
        if (cursor.isNotEmpty()) {
            getMorePrograms(cursor)
        }
    }

    fun actionMenuFilterProgram() {
        post(ShowCategoryScreen)
    }

    /**
     * A page with no items is ignored, so state and its cursor stay as they were. Otherwise its
     * items are appended to the current list.
     */
    private fun getMorePrograms(cursor: String){
        disposeLoadMorePrograms?.dispose()
        disposeLoadMorePrograms = interactor.getMorePrograms(cursor)
            .compose(composer.single())
            .subscribe({
                if (it.list.isNotEmpty()) {
                    handleMoreDataProgram(it)
                }
            }) { errorHandler.proceed(it) { handleException(it) } }
    }

    /**
     * The loadCategories result is discarded, so only its failures have any effect here.
     */
    private fun loadData() {
        loadCategories()
        getPrograms()
        subscribeOnListBanner()
    }

    private fun subscribeOnListBanner() {
        disposeGetListBanner?.dispose()
        disposeGetListBanner = interactor.getBanners()
            .compose(composer.single())
            .subscribe(::handleDataBanner) { errorHandler.proceed(it) { handleException(it) } }
    }

    private fun loadCategories() {
        disposeLoadCategories?.dispose()
        disposeLoadCategories = interactor.loadCategories()
            .compose(composer.single())
            .subscribe({ }) { errorHandler.proceed(it) { handleException(it) } }
    }

    /**
     * A pending next-page request is also cancelled so that a page from the old list cannot be
     * appended to the freshly loaded first page.
     */
    private fun getPrograms() {
        disposeLoadMorePrograms?.dispose()
        disposeGetPrograms?.dispose()
        disposeGetPrograms = interactor.getPrograms()
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ handleDataProgram(it) }) {
                errorHandler.proceed(it) { error -> handleException(error) }
                // On failure handleDataProgram does not run, so the loading flag set in
                // doOnSubscribe has to be cleared here.
                state = state.copy(isLoading = false)
            }
    }

    /**
     * Clicks from an unauthorized user do nothing. Removal receives the adapter position from the
     * caller, while saving finds the position again in the returned list.
     */
    fun onLikeProgramClick(program: DomainProgram, adapterPosition: Int) {
        if (MainApp.isAuthorized()) {
            if (program.isFavorite) {
                removeFromFavoriteStore(program, adapterPosition)
            } else {
                saveFavoriteStoreState(program)
            }
        }
    }

    fun actionItemProgramClick(program: DomainProgram) {
        post(ShowProgramDetailScreen(program.id))
    }

    fun actionItemBannerClick(banner: DomainBanner) {
        // A banner with programId 0 is ignored entirely: no analytics event and no navigation.
        if (banner.programId != 0) {
            val bundle = Bundle()
            bundle.putString("banner_id", banner.bannerId)
            EvdenixAnalytics.onNewEvent("ClickToBanner", bundle)
            post(ShowProgramDetailScreen(banner.programId))
        }
    }

    /**
     * The position of the tapped row is passed straight through as newFavoriteProgramPosition,
     * without checking it against the returned list.
     */
    private fun removeFromFavoriteStore(program: DomainProgram, adapterPosition: Int) {
        disposeRemoveFavoriteStoreState?.dispose()
        disposeRemoveFavoriteStoreState = interactor.removeFromFavoriteStore(program)
            .compose(composer.single())
            .subscribe({ handleDataProgram(it, adapterPosition) }) {
                errorHandler.proceed(it) { error -> handleException(error) }
            }
    }

    /**
     * indexOf uses equality, so it returns -1 if the returned list has no element equal to the
     * toggled copy. For example, a program with isFavorite false is looked up as its copy with
     * isFavorite true. If that copy sits at index 3, the position is 3. If any other field
     * differs, the position is -1.
     */
    private fun saveFavoriteStoreState(program: DomainProgram) {
        disposeSaveFavoriteStoreState?.dispose()
        disposeSaveFavoriteStoreState = interactor.saveFavoriteStoreState(program)
            .compose(composer.single())
            .subscribe({
                // the refreshed list holds the program with its favourite flag already toggled
                handleDataProgram(it, it.list.indexOf(program.copy(isFavorite = !program.isFavorite)))
            }) {
                errorHandler.proceed(it) { error -> handleException(error) }
            }
    }

    /**
     * Replaces the whole list and cursor, and clears the favourite-change marker.
     */
    private fun handleDataProgram(programs: Programs) {
        state = state.copy(
            isLoading = false,
            programs = programs.list,
            next = programs.next,
            newFavoriteProgramPositionChanged = false
        )
    }

    /**
     * This is the only path that sets newFavoriteProgramPositionChanged to true. Plain and paged
     * loads reset it to false.
     */
    private fun handleDataProgram(programs: Programs, newFavoriteProgramPosition: Int) {
        state = state.copy(
            isLoading = false,
            newFavoriteProgramPosition = newFavoriteProgramPosition,
            programs = programs.list,
            next = programs.next,
            newFavoriteProgramPositionChanged = true
        )
    }

    /**
     * isLoading is left untouched, and the marker is cleared so that an appended page is not
     * reported as a favourite change.
     */
    private fun handleMoreDataProgram(programs: Programs) {
        state = state.copy(programs = state.programs + programs.list, next = programs.next, newFavoriteProgramPositionChanged = false)
    }

    /**
     * Replaces any earlier banner list.
     */
    private fun handleDataBanner(listBanner: List<DomainBanner>) {
        state = state.copy(banners = listBanner)
    }

    /**
     * A ServerException keeps its own errorEntry. Any other throwable is wrapped with its message,
     * or with an empty string when the message is null.
     */
    internal fun handleException(throwable: Throwable) {
        when (throwable) {
            is ServerException -> post(ShowError(throwable.errorEntry))
            else -> post(ShowError(ErrorEntry(throwable.message.orEmpty())))
        }
    }

    /**
     * This only ever sets the flag to true. An empty or approved email leaves the existing value
     * unchanged.
     */
    private fun handleIfNeedConfirmMail(userDataPresModel: UserDataPresModel) {
        if (userDataPresModel.email.isNotEmpty() && !userDataPresModel.emailApproved) {
            state = state.copy(isNeedConfirmMail = true)
        }
    }

    private fun handleSendingLetterToEmail(email: String) {
        post(ShowConfirmMailScreen(email))
    }

    /**
     * categoryId 0 means no category filter is applied, so 0 gives false and any other id, such as
     * 7, gives true.
     */
    private fun handleDataCategories(model: Categories) {
        state = if (model.categoryId == 0) {
            state.copy(categoryIsChecked = false)
        } else {
            state.copy(categoryIsChecked = true)
        }
    }

    private fun getDefaultState() =
        ProgramViewState(false, emptyList(), "", 0, false, emptyList(), false, false, false)

    /**
     * Disposes all nine request subscriptions so no result handler runs after the view model is
     * cleared.
     */
    override fun onCleared() {
        disposeGetPrograms?.dispose()
        disposeLoadMorePrograms?.dispose()
        disposeGetListBanner?.dispose()
        disposeSaveFavoriteStoreState?.dispose()
        disposeRemoveFavoriteStoreState?.dispose()
        disposeCheckIfNeedConfirmMail?.dispose()
        disposeSentLetterToEmail?.dispose()
        disposeLoadCategories?.dispose()
        disposeGetCategories?.dispose()
        super.onCleared()
    }

    /**
     * Reloads the first page and passes the program as it was before the change. Its position is
     * found by looking up the copy with the flag flipped, with the same -1 outcome on no match as
     * in saveFavoriteStoreState.
     */
    fun actionFavoriteChanged(program: DomainProgram) {
        disposeGetPrograms?.dispose()
        disposeGetPrograms = interactor.getPrograms()
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({
                handleDataProgram(it, it.list.indexOf(program.copy(isFavorite = !program.isFavorite)))
                }) {
                // As in getPrograms, the failure path is the only place the loading flag is reset.
                errorHandler.proceed(it) { error -> handleException(error) }
                state = state.copy(isLoading = false)
            }
    }
}
