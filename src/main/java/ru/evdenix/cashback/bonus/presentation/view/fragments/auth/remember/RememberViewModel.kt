/*
 * Drives the password-reminder flow through AuthInteractor: it requests a reset letter for a
 * login, confirms a token that arrived by email, and fetches social link data once on creation.
 * Results reach the fragment in two ways: the loading flag in RememberViewState through viewState,
 * and one-off RememberEvents through post. Each request kind keeps its own Disposable, which is
 * disposed before a new call of that kind and again in onCleared. At most one subscription per
 * kind is therefore alive, and none outlive the view model.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.remember

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class RememberViewModel(
    private val interactor: AuthInteractor = AuthInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<RememberEvent>() {

    private var disposeGetSocialLinks: Disposable? = null
    private var disposeRememberPasswordByEmail: Disposable? = null
    private var disposeConfirmTokenFromEmail: Disposable? = null

    /**
     * Starts with isLoading false; state below is delegated over this live data.
     */
    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by delegate(_viewState, false)
    /**
     * distinctUntilChanged compares RememberViewState by data-class equality, so assigning an
     * equal copy, e.g. isLoading false over false, does not trigger another render.
     */
    val viewState: LiveData<RememberViewState> =  _viewState.distinctUntilChanged()

    init { getSocialLinks() }

    private fun getSocialLinks() {
        disposeGetSocialLinks?.dispose()
        // The emitted value is not used here; the subscription is held only so it can be disposed.
        disposeGetSocialLinks =
            interactor.getSocialLinkData()
                .subscribe()
    }

    fun onOpenAppFromEmail(token: CharSequence) {
        disposeConfirmTokenFromEmail?.dispose()
        disposeConfirmTokenFromEmail = interactor.confirmTokenFromEmail(token)
            .compose(composer.single())
            .subscribe({
                // A null in data, attributes or token becomes an empty string, which
                // handleResultConfirmationTokenFromEmail turns into an error event.
                handleResultConfirmationTokenFromEmail(it.data?.attributes?.token?: "")
            }, {
                errorHandler.proceed(it) { handleException(it)}
            })
    }

    fun actionBtnRemember(login: String) {
        disposeRememberPasswordByEmail?.dispose()
        disposeRememberPasswordByEmail =
            interactor.subscribeOnRememberPasswordByEmail(login)
                .compose(composer.single())
                .doOnSubscribe {
                    // Set when the subscription starts, so the progress bar shows while the
                    // request is pending.
                    state = state.copy(isLoading = true)
                }
                .subscribe({
                    handleSendingLetter()
                    state = state.copy(isLoading = false)
                }, {
                    errorHandler.proceed(it) { handleException(it) }
                    // Cleared in the error branch too, so a failed request does not leave the
                    // progress bar shown.
                    state = state.copy(isLoading = false)
                })
    }

    /**
     * Server errors keep their own ErrorEntry; any other throwable is wrapped by its message, with
     * a null message replaced by an empty string.
     */
    fun handleException(throwable: Throwable) {
        when (throwable) {
            is ServerException -> {
                post(RememberEvent.ShowError(throwable.errorEntry))
            }
            else -> {
                post(RememberEvent.ShowError(ErrorEntry(throwable.message?: "")))
            }
        }
    }

    private fun handleSendingLetter() {
        post(RememberEvent.ShowSuccessSendingLetterMessage)
    }

    private fun handleResultConfirmationTokenFromEmail(token: CharSequence) {
        if (token.isNotEmpty())
            // The type "email" travels with the token to PasswordRecoveryFragment through the
            // fragment's showPhoneRecoveryScreen.
            post(RememberEvent.ShowPhoneRecoveryScreen("email", token))
        else
            post(RememberEvent.ShowError(ErrorEntry(description = "Произошла ошибка попробуйте повторить позднее")))
    }

    private fun getDefaultState() = RememberViewState(
        isLoading = false
    )

    override fun onCleared() {
        disposeGetSocialLinks?.dispose()
        disposeRememberPasswordByEmail?.dispose()
        disposeConfirmTokenFromEmail?.dispose()
        super.onCleared()
    }

}
