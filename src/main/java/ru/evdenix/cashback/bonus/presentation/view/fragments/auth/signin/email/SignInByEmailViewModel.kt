/*
 * Drives an email sign-in screen: button actions start Rx requests through the interactor, and
 * their results become one-shot events sent with post, while a loading flag lives in a shared view
 * state. Sign-in and social-link lookups each keep their own Disposable, so a new tap cancels the
 * earlier request of the same kind, and onCleared cancels both. Each request sets isLoading to
 * true on subscribe and back to false in both its success and error callbacks. Errors go through
 * errorHandler with handleException as the callback, which turns them into ShowError events.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkData
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.service.fcm.FcmHelper
import ru.evdenix.cashback.bonus.utils.delegate

class SignInByEmailViewModel(
        private val interactor: AuthInteractor = AuthInteractor(),
        private val composer: Composer = SchedulerComposerFactory.android(),
        private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<SignInByEmailEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: SignInByEmailViewState by _viewState.delegate(false)
    /**
     * Because SignInByEmailViewState is a data class, distinctUntilChanged compares by field
     * values, so assigning an equal copy such as isLoading false twice notifies observers only
     * once.
     */
    val viewState: LiveData<SignInByEmailViewState> = _viewState.distinctUntilChanged()

    private var disposeGetSocialLinkData: Disposable? = null
    private var disposeSignInByEmail: Disposable? = null


    fun onSignInButtonClicked(login: CharSequence, password: CharSequence, fragmentTag: String) {
        // Cancelling the earlier sign-in keeps two overlapping requests from both posting results.
        disposeSignInByEmail?.dispose()
        disposeSignInByEmail = interactor
                .signInByEmail(login, password)
                .compose(composer.single())
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .subscribe(
                        {
                            // A false result posts no event; only the loading flag is cleared.
                            if (it) {
                                handleSuccessSignIn(fragmentTag)
                            }
                            state = state.copy(isLoading = false)
                        },
                        {
                            errorHandler.proceed(it) { throwable -> handleException(throwable) }
                            state = state.copy(isLoading = false)
                        }
                )
    }

    fun actionSignInVK() {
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

    private fun subscribeOnWebSignInLinks(
            socialType: String
    ) {
        // The link list is fetched anew on every tap, and a fetch still in flight from an earlier
        // tap is cancelled.
        disposeGetSocialLinkData?.dispose()
        disposeGetSocialLinkData = interactor
                .subscribeOnWebSignInLinks()
                .compose(composer.single())
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                }
                .subscribe(
                        {
                            // Takes the first entry whose typeSocial equals the requested type; if
                            // none matches, no event is posted and only the loading flag is reset.
                            it.listData.firstOrNull { list -> list.typeSocial == socialType }?.also {
                                handleWebSignInLink(it)
                            }

                            state = state.copy(isLoading = false)
                        },
                        {
                            errorHandler.proceed(it) { throwable -> handleException(throwable) }
                            state = state.copy(isLoading = false)
                        }
                )
    }

    fun actionGoToRegister() {
        post(SignInByEmailEvent.ShowRegisterScreen)
    }

    fun actionGoToRemember() {
        post(SignInByEmailEvent.ShowRememberScreen)
    }

    private fun handleWebSignInLink(domainSocialLinkData: DomainSocialLinkData) {
        post(SignInByEmailEvent.ShowWebViewAuthorizationScreen(domainSocialLinkData.webViewLink))
    }


    /**
     * A ServerException shows its errorEntry; any other throwable shows its message, or an empty
     * string when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(SignInByEmailEvent.ShowError(throwable.errorEntry))
        } else {
            post(SignInByEmailEvent.ShowError(throwable.message.orEmpty()))
        }
    }

    private fun handleSuccessSignIn(fragmentTag: String) {
        // Both the navigation event and the FCM token upload depend on MainApp reporting an
        // authorized session, so a successful response without it leaves the user on this screen.
        if (MainApp.isAuthorized()) {
            post(SignInByEmailEvent.ShowMainScreen)
            FcmHelper.sendFCMTokenToServer()
        }
    }

    private fun getDefaultState() = SignInByEmailViewState(
            isLoading = false
    )

    /**
     * Both subscriptions are disposed so no callback changes state or posts events after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposeGetSocialLinkData?.dispose()
        disposeSignInByEmail?.dispose()
        super.onCleared()
    }
}
