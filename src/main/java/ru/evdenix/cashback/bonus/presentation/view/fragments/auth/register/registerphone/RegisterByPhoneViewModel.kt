/*
 * Runs the phone registration screen. The register button first asks the interactor whether the
 * phone is already known, then chains into registration or phone sign-in, and each of these ends
 * by posting an SMS-code navigation event. The social buttons fetch the list of sign-in links and
 * post the one whose type matches a fixed provider key. Every request sets the shared isLoading
 * flag when it subscribes and clears it on success or error. Each request kind keeps its own
 * Disposable, which is disposed before it re-subscribes and again in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register.registerphone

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
import ru.evdenix.cashback.bonus.utils.delegate
import ru.evdenix.cashback.bonus.utils.extentions.isInternetAvailable

class RegisterByPhoneViewModel(
    private val interactor: AuthInteractor = AuthInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<RegisterByPhoneEvent>() {

    /**
     * Each of these fields holds at most one live subscription for its request kind, because each
     * new request disposes the previous one first.
     */
    private var disposeGetSocialLinkData: Disposable? = null
    private var disposeRegisterByPhone: Disposable? = null
    private var disposeSignInByPhone: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * Reads and writes of state go through the delegate bound to _viewState, and each copy below
     * replaces the whole state object.
     */
    private var state by delegate(_viewState, false)
    /**
     * RegisterByPhoneViewState is a data class, so equality compares isLoading: two assignments of
     * isLoading = false in a row reach observers only once.
     */
    var viewState: LiveData<RegisterByPhoneViewState> = _viewState.distinctUntilChanged()

    fun onRegisterButtonClicked(login: CharSequence) {
        // This field is shared with registerByPhone, so a repeated click cancels whichever is
        // pending, the existence check or the registration.
        disposeRegisterByPhone?.dispose()
        val isExistQuery = interactor.isUserExist(login = login)
        disposeRegisterByPhone = isExistQuery
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                {
                    // Cleared before the follow-up request, which shows loading again until it ends.
                    state = state.copy(isLoading = false)
                    // "none" means no account exists for this phone yet
                    if("none"==it.status) {
                        // registerByPhone disposes and reassigns the same field, which here only
                        // hits the existence query that has just finished.
                        registerByPhone(login)
                    }  else {
                        // Sign-in keeps its own Disposable, so a later register click does not
                        // cancel a sign-in that is still in flight.
                        signInByPhone(login.toString())
                    }
                },
                {
                    // The failure goes to errorHandler with handleException as the callback, and
                    // loading is cleared afterwards in every case.
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            )
    }

    fun registerByPhone(login: CharSequence) {
        disposeRegisterByPhone?.dispose()
        val registerQuery = interactor.registerByPhone(phone = login)

        disposeRegisterByPhone = registerQuery
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                {
                    // A null data, attributes, token or id becomes an empty string, so the
                    // SMS-code event is still posted; the response id is passed as the phone
                    // argument.
                    handleRegisterByPhone(it.data?.attributes?.token ?: "", it.data?.id ?: "")
                    state = state.copy(isLoading = false)
                },
                {
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            )
    }

    private fun signInByPhone(login: String) {
        disposeSignInByPhone?.dispose()
        val registerQuery = interactor.signInByPhone(login = login)

        disposeSignInByPhone = registerQuery
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                {
                    // The same fallbacks as in registration apply here, but the event leads to the
                    // sign-in SMS-code screen.
                    handleSignInByPhone(it.data?.attributes?.token ?: "", it.data?.id ?: "")
                    state = state.copy(isLoading = false)
                },
                {
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            )
    }

    fun actionGoToSignIn() {
        post(RegisterByPhoneEvent.ShowSignInScreen)
    }

    fun actionSignInVK() {
        // Each provider key is compared for exact equality with typeSocial in the fetched link
        // list.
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

    /**
     * The whole link list is fetched again on each tap. If no entry matches socialType, nothing is
     * posted and only the loading flag is cleared.
     */
    private fun subscribeOnWebSignInLinks(socialType: String) {
        disposeGetSocialLinkData?.dispose()
        disposeGetSocialLinkData = interactor
            .subscribeOnWebSignInLinks()
            .compose(composer.single())
            .doOnSubscribe { state = state.copy(isLoading = true) }
            .subscribe(
                { result ->
                    result.listData.firstOrNull { it.typeSocial == socialType }?.let {
                        handleWebSignInLink(it)
                    }
                    state = state.copy(isLoading = false)
                },
                {
                    errorHandler.proceed(it) { handleException(it) }
                    state = state.copy(isLoading = false)
                }
            )
    }

    fun onTermsClicked() {
        // Connectivity is checked before the relative agreement path is posted, and without a
        // connection an error event is posted instead.
        if (isInternetAvailable(MainApp.applicationContext)) {
            post(RegisterByPhoneEvent.ShowWebViewScreen("/agreement/?m=1#eula"))
        } else {
            post(
                RegisterByPhoneEvent.ShowError(
                    ErrorEntry(message = "Отсутствует соединение с интернетом")
                )
            )
        }
    }

    fun onPolicyClicked() {
        // This is the same connectivity check as in onTermsClicked, but it opens a different
        // anchor of the agreement page.
        if (isInternetAvailable(MainApp.applicationContext)) {
            post(RegisterByPhoneEvent.ShowWebViewScreen("/agreement/?m=1#terms-and-conditions"))
        } else {
            post(
                RegisterByPhoneEvent.ShowError(
                    ErrorEntry(message = "Отсутствует соединение с интернетом")
                )
            )
        }
    }

    private fun handleRegisterByPhone(requestToken: CharSequence, phone: CharSequence) {
        post(
            RegisterByPhoneEvent.ShowSmsCodeRegisterScreen(
                requestToken = requestToken,
                phone = phone
            )
        )
    }

    fun handleException(throwable: Throwable) {
        // A ServerException supplies its own ErrorEntry, while any other throwable is wrapped
        // using its message, or an empty string when the message is null.
        if (throwable is ServerException) post(RegisterByPhoneEvent.ShowError(throwable.errorEntry))
        else post(RegisterByPhoneEvent.ShowError(ErrorEntry(throwable.message ?: "")))
    }

    private fun handleWebSignInLink(domainSocialLinkData: DomainSocialLinkData) {
        post(RegisterByPhoneEvent.ShowWebViewAuthorizationScreen(domainSocialLinkData.webViewLink))
    }

    private fun handleSignInByPhone(requestToken: CharSequence, phone: CharSequence) {
        post(
            RegisterByPhoneEvent.ShowSmsCodeSignInScreen(
                requestToken = requestToken,
                phone = phone
            )
        )
    }

    private fun getDefaultState() = RegisterByPhoneViewState(isLoading = false)

    /**
     * All three subscriptions are disposed, so no callback posts events or touches state after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposeRegisterByPhone?.dispose()
        disposeGetSocialLinkData?.dispose()
        disposeSignInByPhone?.dispose()
        super.onCleared()
    }
}
