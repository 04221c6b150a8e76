/*
 * Checks a new nickname, sends it through UserInteractor and then refreshes the stored user data.
 * It exposes a loading flag and NameEvent values to the fragment. Each request replaces the
 * previous subscription, the flag is set on subscribe and cleared on either outcome, and onCleared
 * disposes whatever is still running.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepository
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepositoryImpl
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class NameViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val userDataRepository: UserDataRepository = UserDataRepositoryImpl(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<NameEvent>() {

    private var disposeUpdateNickname: Disposable? = null

    /**
     * NameViewState is a data class, so distinctUntilChanged passes only real changes to the
     * fragment, for example false, true, false, and skips repeats.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by delegate(_viewState, false)
    val viewState: LiveData<NameViewState> = _viewState.distinctUntilChanged()

    fun onChangeButtonClicked(name: String) {
        // Blank input such as "" or "   " never reaches the network; an error with a fixed title
        // is posted instead.
        if (name.isNotBlank()) {
            updateNickName(name)
        } else {
            post(NameEvent.ShowError(ErrorEntry(title = "Поле не заполнено")))
        }
    }

    private fun updateNickName(name: String) {
        // Cancels a request that is still running, so a second tap restarts the update rather than
        // running two at once.
        disposeUpdateNickname?.dispose()
        // After the nickname is changed, the cached user data is refreshed before reporting success
        disposeUpdateNickname = interactor.updateNickName(name)
            .flatMap {
                // Runs only after the nickname update succeeds; a failure in either step lands in
                // the error branch.
                Single.fromCallable {
                    userDataRepository.updateUserData()
                }
            }
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                { handleUpdatingNickName().also { state = state.copy(isLoading = false) } },
                { errorHandler.proceed(it) { handleException(it) }.also { state = state.copy(isLoading = false) } },
            )
    }

    /**
     * A ServerException carries its own ErrorEntry; other failures use the exception message, or
     * an empty string if it has none.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(NameEvent.ShowError(throwable.errorEntry))
        } else {
            post(NameEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun handleUpdatingNickName() {
        set(NameEvent.ShowSuccessUpdatingNickname)
        // The success event goes out before the close event, so the toast is shown as the screen
        // is left.
        post(NameEvent.CloseScreen)
    }

    private fun getDefaultState(): NameViewState {
        return NameViewState(false)
    }

    override fun onCleared() {
        disposeUpdateNickname?.dispose()
        super.onCleared()
    }
}
