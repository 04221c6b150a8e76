/*
 * Holds the search screen state and drives program search and favorite toggling through
 * ProgramInteractor. Each Rx result becomes a new SearchViewState copy written to _viewState.
 * Failures go through ErrorHandler into handleException, which posts a SearchEvent.ShowError.
 * Favorite calls pass along the stored inputText. Each operation keeps its own Disposable, which
 * is disposed before a new request and in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.search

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

class SearchViewModel(
        private val programInteractor: ProgramInteractor = ProgramInteractor(),
        private val errorHandler: ErrorHandler = ErrorHandler(),
        private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<SearchEvent>() {

    /**
     * Keeps one subscription per operation, so starting a request disposes the previous one of
     * that kind and its late result cannot overwrite a newer one.
     */
    private var disposeGetPrograms: Disposable? = null
    private var disposeRemoveFromFavoriteStore: Disposable? = null
    private var disposeSaveFavoriteStoreState: Disposable? = null

    // States
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * Reads and writes of this property go through delegate bound to _viewState, and every
     * assignment below replaces the whole state with a copy.
     */
    private var state: SearchViewState by delegate(_viewState, false)
    /**
     * distinctUntilChanged drops a value equal to the previous one, so a data class copy with
     * identical fields reaches no observer.
     */
    val viewState: LiveData<SearchViewState> = _viewState.distinctUntilChanged()

    /**
     * The current isFavorite picks the action: true removes the program and keeps the caller's
     * adapterPosition, while false saves it and takes the position from the returned list.
     */
    fun onLikeProgramClick(program: DomainProgram, adapterPosition: Int) {
        if (program.isFavorite)
            removeFromFavoriteStore(program, adapterPosition)
        else
            saveFavoriteStoreState(program)
    }

    private fun removeFromFavoriteStore(program: DomainProgram, adapterPosition: Int) {
        disposeRemoveFromFavoriteStore?.dispose()
        disposeRemoveFromFavoriteStore = programInteractor.removeFromFavoriteStore(program, state.inputText)
                .compose(composer.single())
                .subscribe(
                        { list -> handleDataProgram(list, adapterPosition) },
                        {
                            errorHandler.proceed(it) { e -> handleException(e) }
                        }
                )
    }

    private fun saveFavoriteStoreState(program: DomainProgram) {
        disposeSaveFavoriteStoreState?.dispose()
        // The position comes from indexOf on a copy with isFavorite flipped, so a program with
        // false is matched as its copy with true, and indexOf yields -1 when nothing equals that
        // copy.
        disposeSaveFavoriteStoreState = programInteractor.saveFavoriteStoreState(program, state.inputText)
                .compose(composer.single())
                .subscribe(
                        { list -> handleDataProgram(list, list.indexOf(program.copy(isFavorite =  !program.isFavorite))) },
                        {
                            errorHandler.proceed(it) { e -> handleException(e) }
                        }
                )
    }

    /**
     * With MINIMUM_TYPED_SYMBOLS at 2, "a" only stores the text, while "ab" starts a query.
     */
    fun onTextChanged(inputText: String) {

        // Below MINIMUM_TYPED_SYMBOLS only the text is stored and a running search is dropped. No
        // request is made and the last program list stays in the state.
        if (inputText.length < MINIMUM_TYPED_SYMBOLS) {
            disposeGetPrograms?.dispose()
            state = state.copy(
                    inputText = inputText
            )
        } else
            getFilteredProgram(inputText)
    }

    /**
     * inputText reaches the state only when results arrive, together with the programs found for
     * it.
     */
    private fun getFilteredProgram(inputText: String) {
        disposeGetPrograms?.dispose()
        disposeGetPrograms = programInteractor.getFilteredPrograms(inputText)
                .compose(composer.single())
                .subscribe(
                        { programs -> handleDataProgram(programs, inputText) },
                        {
                            errorHandler.proceed(it) { e -> handleException(e) }
                        }
                )
    }

    /**
     * Search results clear newFavoriteProgramPositionChanged, so this update carries no favorite
     * position.
     */
    private fun handleDataProgram(listProgram: List<DomainProgram>, inputText: String) {
        state = state.copy(
                inputText = inputText,
                programs = listProgram,
                newFavoriteProgramPositionChanged = false
        )
    }

    /**
     * Favorite results keep inputText and set the flag with the position, which can be -1 when it
     * comes from indexOf.
     */
    private fun handleDataProgram(listProgram: List<DomainProgram>, newFavoriteProgramPosition: Int) {
        state = state.copy(
                programs = listProgram,
                newFavoriteProgramPosition = newFavoriteProgramPosition,
                newFavoriteProgramPositionChanged = true
        )
    }

    fun actionItemProgramClick(program: DomainProgram) {
        post(SearchEvent.ShowProgramDetailScreen(program.id))
    }

    /**
     * Any other throwable is wrapped with its message, or with an empty string when the message is
     * null.
     */
    fun handleException(throwable: Throwable) {
        when (throwable) {
            is ServerException -> post(SearchEvent.ShowError(throwable.errorEntry))
            else -> post(
                    SearchEvent.ShowError(ErrorEntry(throwable.message ?: ""))
            )
        }
    }

    fun getDefaultState() =
            SearchViewState(
                    inputText = "",
                    programs = emptyList(),
                    newFavoriteProgramPosition = 0,
                    newFavoriteProgramPositionChanged = false
            )

    /**
     * Disposes all three subscriptions so no result writes to state after clearing.
     */
    override fun onCleared() {
        disposeGetPrograms?.dispose()
        disposeSaveFavoriteStoreState?.dispose()
        disposeRemoveFromFavoriteStore?.dispose()
        super.onCleared()
    }
}
