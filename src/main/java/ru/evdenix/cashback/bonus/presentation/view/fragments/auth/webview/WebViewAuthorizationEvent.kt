/*
 * Events the authorization view model posts to its fragment: open the main screen, or show an
 * error.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class WebViewAuthorizationEvent {
  object ShowMainScreen : WebViewAuthorizationEvent()
  class ShowError(val errorEntry: ErrorEntry) : WebViewAuthorizationEvent() {
    constructor(message: String) : this(ErrorEntry(message))
  }
}
