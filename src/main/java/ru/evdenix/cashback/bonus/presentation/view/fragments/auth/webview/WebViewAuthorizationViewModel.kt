/*
 * Exchanges a social-login callback URL for an authenticated session and reports the outcome to
 * the fragment as events. Each call to actionReceivedAccessToken cancels the previous request and
 * runs the interactor's Single on the composer's schedulers. On success it posts ShowMainScreen
 * and sends the push token. On failure the error goes through the error handler and is posted as
 * ShowError.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.service.fcm.FcmHelper

class WebViewAuthorizationViewModel(
  private val interactor: AuthInteractor = AuthInteractor(),
  private val composer: Composer = SchedulerComposerFactory.android(),
  private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<WebViewAuthorizationEvent>() {

  /**
   * Holds only the latest sign-in subscription, so a repeated callback cancels the earlier request
   * and onCleared can dispose of whatever is pending.
   */
  private var disposeSignInSocial: Disposable? = null

  fun actionReceivedAccessToken(urlSite: String, tagFragment: String) {
    disposeSignInSocial?.dispose()
    disposeSignInSocial = interactor.subscribeOnAuthSocial(urlSite)
      .compose(composer.single())
      .subscribe(
        { result ->
          handleAuthSocial(result, tagFragment)
        },
        {
          errorHandler.proceed(it) { error ->
            handleException(error)
          }
        }
      )
  }

  private fun handleAuthSocial(result: Boolean, tagFragment: String) {
    // Both the interactor's result and the app-wide authorized flag must be true; otherwise no
    // event is posted.
    if (result && MainApp.isAuthorized()) {
      post(WebViewAuthorizationEvent.ShowMainScreen)

      // This runs only after a successful sign-in, once the navigation event has been posted.
      FcmHelper.sendFCMTokenToServer()
    }
  }

  /**
   * A ServerException keeps the ErrorEntry supplied by the server; any other throwable is wrapped
   * using its own message, or an empty string when it has none.
   */
  fun handleException(throwable: Throwable) {
    when (throwable) {
      is ServerException -> post(WebViewAuthorizationEvent.ShowError(throwable.errorEntry))
      else -> post(WebViewAuthorizationEvent.ShowError(ErrorEntry(throwable.message ?: "")))
    }
  }

  override fun onCleared() {
    // Disposing here stops a pending request from posting events after the view model has been
    // cleared.
    disposeSignInSocial?.dispose()
    super.onCleared()
  }
}
