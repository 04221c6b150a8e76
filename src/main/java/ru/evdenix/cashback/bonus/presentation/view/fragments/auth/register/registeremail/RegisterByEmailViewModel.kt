/*
 * Runs the email registration screen: each user action starts a request through the interactor,
 * the composer schedules it, doOnSubscribe raises the loading flag, and the success or error
 * callback posts a one-off event and then clears the flag. The loading flag is the only view
 * state, and it lives in one LiveData. Each request kind keeps its own Disposable, which is
 * disposed before a new request of that kind starts and again in onCleared. A registration error
 * for an existing address chains into signInByEmail, so both flows end in openShops.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registeremail

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.domain.models.DomainSocialLinkData
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.service.fcm.FcmHelper
import ru.evdenix.cashback.bonus.utils.delegate
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable

class RegisterByEmailViewModel(
    private val interactor: AuthInteractor = AuthInteractor(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val composer: Composer = SchedulerComposerFactory.android()
) : BaseViewModel<RegisterByEmailEvent>() {

    /**
     * Each request kind has its own handle, so disposing one flow never cancels another.
     */
    private var disposeSignIn: Disposable? = null
    private var disposeRegisterByMail: Disposable? = null
    private var disposeGetSocialLinkData: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state: RegisterByEmailViewState by delegate(_viewState)
    /**
     * Observers get no update when a copy equals the previous state, for example when isLoading is
     * set to false twice in a row.
     */
    val viewState: LiveData<RegisterByEmailViewState> = _viewState.distinctUntilChanged()


    fun onRegisterButtonClicked(login: CharSequence, password: CharSequence, fragmentTag: String) {
        // Disposing first means that after rapid repeated clicks only the latest request's
        // callbacks stay alive.
        disposeRegisterByMail?.dispose()
        disposeRegisterByMail = interactor.registerByEmail(login, password)
            .compose(composer.completable())
            .doOnSubscribe {
                state = state.copy(isLoading = true)
            }
            .subscribe({
                handleResultRegisterByEmail(fragmentTag)
                state = state.copy(isLoading = false)
            }, {
                // An already registered address falls back to signing in with the same credentials
                if (it.message?.contains("Пользователь с таким адресом электронной почты уже зарегистрирован") == true) signInByEmail(
                    login,
                    password,
                    fragmentTag
                )
                else {
                    // Only this branch clears loading. The fallback above leaves it true until
                    // signInByEmail's own request finishes and clears it.
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            })
    }

    private fun signInByEmail(login: CharSequence, password: CharSequence, tag: String) {
        disposeSignIn?.dispose()
        disposeSignIn = interactor.signInByEmail(login, password)
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ result ->
                if (result)
                    // A false result becomes a plain Throwable, so handleException shows its
                    // message through its else branch.
                    handleSuccessSignIn(tag)
                else handleException(Throwable("Во время авторизации произошел сбой."))
                state = state.copy(isLoading = false)
            }, {
                errorHandler.proceed(it) { handleException(it) }
                state = state.copy(isLoading = false)
            })
    }

    fun actionGoToSignIn() {
        post(RegisterByEmailEvent.ShowSignInScreen)
    }

    fun actionSignInVK() {
        subscribeOnWebSignInLinks("vk")
    }

    fun actionSignInFacebook() {
        subscribeOnWebSignInLinks("fb")
    }

    fun actionSignInOK() {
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

    private fun subscribeOnWebSignInLinks(typeSocial: String) {
        // Every social action shares this one handle, so choosing a second provider cancels the
        // lookup still running for the first.
        disposeGetSocialLinkData?.dispose()
        disposeGetSocialLinkData = interactor.subscribeOnWebSignInLinks()
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe({ result ->
                val socialLink = result.listData.firstOrNull { it.typeSocial == typeSocial }
                // firstOrNull takes the first entry whose typeSocial matches. If none matches, for
                // example when actionSignInApple finds no "apple" entry, no event is posted and
                // only loading is cleared.
                if (socialLink != null)
                    handleWebSignInLink(socialLink)
                state = state.copy(isLoading = false)
            }, {
                errorHandler.proceed(it) { handleException(it) }
                state = state.copy(isLoading = false)
            })
    }

    fun onTermsClicked() {
        // Without connectivity, an error event is posted instead of opening the web view with the
        // agreement path.
        if (isInternetAvailable(MainApp.applicationContext)) {
            post(RegisterByEmailEvent.ShowWebViewScreen("/agreement/?m=1#eula"))
        } else {
            post(RegisterByEmailEvent.ShowError("Отсутствует соединение с интернетом"))
        }
    }

    fun onPolicyClicked() {
        if (isInternetAvailable(MainApp.applicationContext)) {
            post(RegisterByEmailEvent.ShowWebViewScreen("/agreement/?m=1#terms-and-conditions"))
        } else {
            post(RegisterByEmailEvent.ShowError("Отсутствует соединение с интернетом"))
        }
    }

    private fun handleResultRegisterByEmail(tag: String) {
        openShops()
    }


    fun handleException(throwable: Throwable) {
        // A ServerException carries its own ErrorEntry. Any other throwable is wrapped, and a null
        // message becomes an empty string.
        when (throwable) {
            is ServerException -> {
                post(RegisterByEmailEvent.ShowError(throwable.errorEntry))
            }
            else -> {
                post(RegisterByEmailEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
            }
        }
    }

    private fun handleWebSignInLink(domainSocialLinkData: DomainSocialLinkData) {
        post(RegisterByEmailEvent.WebViewAuthorizationScreen(domainSocialLinkData.webViewLink))
    }

    private fun handleSuccessSignIn(tag: String) {
        openShops()
    }


    private fun openShops() {
        // If MainApp does not report the user as authorized, nothing is posted and no token is
        // sent, while the caller still clears loading.
        if (MainApp.isAuthorized()) {
            post(RegisterByEmailEvent.ShowMainScreen)
            FcmHelper.sendFCMTokenToServer()
        }
    }


    private fun getDefaultState(): RegisterByEmailViewState = RegisterByEmailViewState(false)

    /**
     * Disposing all three handles stops callbacks from posting events or writing state after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposeRegisterByMail?.dispose()
        disposeGetSocialLinkData?.dispose()
        disposeSignIn?.dispose()
        super.onCleared()
    }
}
