/*
 * Drives the phone sign-in screen by running either a phone sign-in request or a social sign-in
 * link lookup through the interactor, and turning each result into a one-off event sent through
 * post. Both flows set isLoading to true on subscribe and back to false on success or error,
 * writing through state, which is backed by _viewState. Each flow keeps its own Disposable, so a
 * repeated click cancels only that flow's earlier request, and onCleared disposes both.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkData
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.utils.delegate

class SignInByPhoneViewModel(
    private val interactor: AuthInteractor = AuthInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<SignInByPhoneEvent>() {

    /**
     * Kept apart from disposeSignInByPhone, so a social link lookup never cancels a running phone
     * sign-in and vice versa.
     */
    private var disposeGetSocialLinkData: Disposable? = null
    private var disposeSignInByPhone: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by delegate(_viewState, false)

    /**
     * The state is a data class, so equal copies compare equal; assigning isLoading false twice in
     * a row emits only once.
     */
    val viewState: LiveData<SignInByPhoneViewState> = _viewState.distinctUntilChanged()

    fun onSignInButtonClicked(login: CharSequence) {
        // Cancels any earlier request, so two responses cannot both post a navigation event.
        disposeSignInByPhone?.dispose()
        // A missing data, attributes, token or id becomes an empty string, so the SMS code screen
        // is still shown.
        disposeSignInByPhone = interactor.signInByPhone(login)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ response ->
                handleSignInByPhone(
                    token = response.data?.attributes?.token ?: "",
                    id = response.data?.id ?: ""
                )
                state = state.copy(isLoading = false)
            }, { throwable ->
                errorHandler.proceed(throwable) { handleException(it) }
                // Loading is also cleared on failure, so the spinner does not stay on after an
                // error.
                state = state.copy(isLoading = false)
            })
    }

    fun actionSignInVK() {
        // These keys must equal the typeSocial values returned by the interactor, or the click
        // does nothing.
        subscribeOnWebSignInLinks("vk")
    }

    fun actionSignInFacebook() {
        subscribeOnWebSignInLinks("fb")
    }

    fun actionSignInOk() {
        subscribeOnWebSignInLinks("ok")
    }

    fun actionSignInYandex() {
        subscribeOnWebSignInLinks("ya")
    }

    fun actionSignInGoogle() {
        subscribeOnWebSignInLinks("google")
    }

    fun actionSignInApple() {
        subscribeOnWebSignInLinks("apple")
    }

    private fun subscribeOnWebSignInLinks(socialType: String) {
        disposeGetSocialLinkData?.dispose()
        // Fetches the whole link list on every click and filters it locally, with no caching.
        disposeGetSocialLinkData = interactor.subscribeOnWebSignInLinks()
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({
                // Only the first entry whose typeSocial matches is used; if none matches, no event
                // is posted and only loading is reset.
                it.listData
                    .firstOrNull { elem -> elem.typeSocial == socialType }
                    ?.let { data ->
                        handleWebSignInLink(data)
                    }
                state = state.copy(isLoading = false)
            }, { throwable ->
                errorHandler.proceed(throwable) { handleException(it) }
                state = state.copy(isLoading = false)
            })
    }

    fun actionGoToRegister() {
        post(SignInByPhoneEvent.ShowRegisterScreen)
    }

    private fun handleWebSignInLink(domainSocialLinkData: DomainSocialLinkData) {
        post(SignInByPhoneEvent.ShowWebViewAuthorizationScreen(domainSocialLinkData.webViewLink))
    }

    private fun handleSignInByPhone(token: CharSequence, id: CharSequence) {
        post(SignInByPhoneEvent.ShowSmsCodeSignInScreen(token, id))
    }

    /**
     * A ServerException keeps its own ErrorEntry; any other throwable is wrapped with its message,
     * or with an empty string when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(SignInByPhoneEvent.ShowError(throwable.errorEntry))
        } else {
            post(
                SignInByPhoneEvent.ShowError(
                    ErrorEntry(
                        throwable.message ?: ""
                    )
                )
            )
        }
    }

    private fun getDefaultState(): SignInByPhoneViewState {
        return SignInByPhoneViewState(
            isLoading = false
        )
    }

    override fun onCleared() {
        disposeGetSocialLinkData?.dispose()
        disposeSignInByPhone?.dispose()
        super.onCleared()
    }
}
