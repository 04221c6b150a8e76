/*
 * Runs four startup tasks when the root view model is created: it fetches the analytics domain,
 * refreshes user data, syncs the push-permission state and sends the FCM token. The user-data
 * result picks the first screen. The first run shows onboarding. Otherwise the auth status and the
 * intent's deep-link path choose between the main screen, the auth screen, an e-mail letter info
 * screen, or an e-mail confirmation request. Each request keeps its own Disposable. Starting a
 * request again disposes the earlier one of the same kind, and onCleared disposes all of them.
 * Failures pass through errorHandler to handleException, which posts ShowError.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.root

import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationManagerCompat

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.analytics.evdenix.EvdenixAnalytics
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AnalyticInteractor
import ru.evdenix.cashback.bonus.domain.interactors.ProgramInteractor
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.service.fcm.FcmHelper

class RootViewModel(
        val intent: Intent,
        private val userInteractor: UserInteractor = UserInteractor(),
        private val programInteractor: ProgramInteractor = ProgramInteractor(),
        private val analyticInteractor: AnalyticInteractor = AnalyticInteractor(),
        private val composer: Composer = SchedulerComposerFactory.android(),
        private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<RootEvent>() {

    /**
     * Each field holds the running subscription for one kind of request.
     */
    private var disposeGetAppData: Disposable? = null
    private var disposeConfirmEmail: Disposable? = null
    private var disposeGetOutOfAccount: Disposable? = null
    private var disposeGetAnalyticsDomain: Disposable? = null

    /**
     * These run once per instance. The intent is read only later, after the user update succeeds.
     */
    init {
        getAnalyticDomain()
        updateUserData()
        checkPushPermission()
        FcmHelper.sendFCMTokenToServer()
    }

    private fun checkPushPermission() {
        val areNotificationsEnabled: Boolean = NotificationManagerCompat.from(MainApp.context).areNotificationsEnabled()
        // Acts only when the stored state differs from the system setting, then stores it, so each
        // change is handled once; only a grant is reported.
        if (SPDataStore().pushEnabledState != areNotificationsEnabled) {
            if (areNotificationsEnabled) {
                EvdenixAnalytics.onNewEvent("GrantedAccessToPush")
            }
            SPDataStore().pushEnabledState = areNotificationsEnabled

        }
    }

    private fun getAnalyticDomain() {
        disposeGetAnalyticsDomain?.dispose()
        // A missing first item or server domain leaves MainApp.analyticDomain as an empty string.
        // A failed request is only logged and leaves the field unchanged.
        disposeGetAnalyticsDomain = analyticInteractor.getAnalyticDomain()
                .compose(composer.single())
                .subscribe(
                        { dto ->
                            MainApp.analyticDomain = dto.data?.get(0)?.attributes?.serverDomain ?: ""
                        },
                        {
                            Log.d("RootViewModel", "analytic domain request error")
                        })
    }

    private fun updateUserData() {
        disposeGetAppData?.dispose()
        // The single emits whether this is the first run. handleException is handed to
        // errorHandler as the callback for reporting failures.
        disposeGetAppData = userInteractor.updateUserData()
                .compose(composer.single())
                .subscribe(
                        { isFirstRun -> handleSuccessUserUpdating(isFirstRun) },
                        { throwable -> errorHandler.proceed(throwable) { handleException(it) } })
    }

    /**
     * On the first run the app goes straight to onboarding, skipping both the default filters and
     * any deep-link handling.
     */
    private fun handleSuccessUserUpdating(isFirstRun: Boolean) {
        if (isFirstRun) {
            post(RootEvent.ShowOnboarding)
        } else {
            programInteractor.setDefaultFilters()
            if (MainApp.isAuthorized()) {

                openAppWithAuth()
            } else {
                openAppWithNoAuth()
            }
        }
    }

    private fun openAppWithNoAuth() {
        val data = intent.data
        val path = data?.path
        var location = ""

        if (data != null && path != null && path.isNotEmpty()) {
            location = Uri.parse(path).toString()
        }

        // Every branch here ends in ShowAuth. The password-recovery path also stores its token
        // first, and a missing token is stored as "".
        if (data == null || location.isEmpty()) {
            post(RootEvent.ShowAuth)
        } else {
            when (location) {
                "/user/approve/pwd_recovery/" -> {

                    val token = data.getQueryParameter("token")
                    MainApp.tokenFromEmail = token ?: ""

                    post(RootEvent.ShowAuth)
                }
                else -> {
                    post(RootEvent.ShowAuth)
                }
            }
        }
    }

    // Routes deep links from e-mail letters to the matching screen
    private fun openAppWithAuth() {
        val data = intent.data
        val path = data?.path
        var location = ""

        if (data != null && path != null && path.isNotEmpty()) {
            location = Uri.parse(path).toString()
        }

        // With no link or an empty path, the main screen opens.
        if (data == null || location.isEmpty()) {
            post(RootEvent.ShowMain)
        } else {
            when (location) {
                "/user/approve/new_email/" -> {

                    // Token and code are stored only when both are non-empty, so otherwise the
                    // earlier MainApp values stay. The info screen is shown either way.
                    val token = data.getQueryParameter("token")
                    val code = data.getQueryParameter("code")
                    if (!token.isNullOrEmpty() && !code.isNullOrEmpty()) {
                        MainApp.tokenFromEmail = token ?: ""
                        MainApp.codeFromEmail = code ?: ""
                    }

                    post(RootEvent.ShowLetterSendingInfoScreen)
                }
                "/user/approve/reg/" -> {
                    // No screen is posted here. Navigation waits for the confirmation result, and
                    // a failure posts only ShowError.
                    val token = data.getQueryParameter("token")
                    disposeConfirmEmail?.dispose()
                    disposeConfirmEmail = userInteractor.confirmEmail(token ?: "")
                            .compose(composer.single())
                            .subscribe(
                                    { handleResultConfirmationEmail() },
                                    { throwable -> errorHandler.proceed(throwable) { handleException(it) } })
                }
                "/user/approve/current_email/" -> {

                    // Handled the same way as the new-email link: both values must be non-empty
                    // before either is stored.
                    val token = data.getQueryParameter("token")
                    val code = data.getQueryParameter("code")
                    if (!token.isNullOrEmpty() && !code.isNullOrEmpty()) {
                        MainApp.tokenFromEmail = token ?: ""
                        MainApp.codeFromEmail = code ?: ""
                    }

                    post(RootEvent.ShowLetterSendingInfoScreen)
                }
                else -> {
                    // Unknown paths for an authorized user open the main screen.
                    post(RootEvent.ShowMain)
                }
            }
        }
    }

    /**
     * Sends the same request as the registration link, with a null token sent as "". It shares
     * disposeConfirmEmail, so calling it cancels a pending confirmation that a link started.
     */
    fun confirmEmail(token: String?) {
        disposeConfirmEmail?.dispose()
        disposeConfirmEmail = userInteractor.confirmEmail(token ?: "")
                .compose(composer.single())
                .subscribe(
                        { handleResultConfirmationEmail() },
                        { throwable -> errorHandler.proceed(throwable) { handleException(it) } })
    }

    /**
     * A ServerException keeps its own ErrorEntry. Any other throwable is wrapped by its message,
     * and a null message becomes "".
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(RootEvent.ShowError(throwable.errorEntry))
        } else {
            post(RootEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun getOutOfAccount() {
        disposeGetOutOfAccount?.dispose()
        // Uses the completable composer because this request emits no value. Completion leads to
        // the auth screen.
        disposeGetOutOfAccount = userInteractor.getOutOfAccount()
                .compose(composer.completable())
                .subscribe(
                        { handleOutOfAccount() },
                        { throwable -> errorHandler.proceed(throwable) { handleException(it) } })
    }

    private fun handleResultConfirmationEmail() {
        set(RootEvent.ShowSuccessConfirmationEmail)
        if (MainApp.isAuthorized()) {
            post(RootEvent.ShowMain)
        } else {
            post(RootEvent.ShowAuth)
        }
    }

    private fun handleOutOfAccount() {
        post(RootEvent.ShowAuth)
    }

    override fun onCleared() {
        // Releases the FCM helper first, then every request subscription, and calls super last.
        FcmHelper.onCleared()
        disposeGetAppData?.dispose()
        disposeConfirmEmail?.dispose()
        disposeGetOutOfAccount?.dispose()
        disposeGetAnalyticsDomain?.dispose()
        super.onCleared()
    }
}
