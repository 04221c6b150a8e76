/*
 * Picks the next bind-phone screen. On a button tap it loads the user's info, then posts an event:
 * social-network accounts go to the non-email flow and all others to the email-letter flow.
 * Failures pass through the error handler and come back as an error event. At most one request is
 * held, and it is disposed when the view model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.bindphoneinfo

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class BindPhoneInfoViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) :
    BaseViewModel<BindPhoneInfoEvent>() {

    private var disposeCheckIfFromSocNet: Disposable? = null

    fun onBindPhoneButtonClicked() {
        // Cancels a request still running from an earlier tap, so quick repeated taps produce a
        // single result.
        disposeCheckIfFromSocNet?.dispose()
        disposeCheckIfFromSocNet = interactor.getUserInfo()
            .compose(composer.single())
            .subscribe({ handleCheckIfFromSocNet(it.fromSocNet) }, {
                // The failure goes to the error handler, and its message listener reports back
                // through handleException.
                errorHandler.proceed(
                    it,
                    messageListener = { error -> handleException(error) })
            })
    }

    private fun handleCheckIfFromSocNet(fromSocNet: Boolean) {
        if (fromSocNet) post(BindPhoneInfoEvent.ShowBindingPhoneNotViaEmailScreen)
        else post(BindPhoneInfoEvent.ShowSentLetterToEmailScreen)
    }

    fun handleException(throwable: Throwable) {
        when (throwable) {
            is ServerException -> post(BindPhoneInfoEvent.ShowError(throwable.errorEntry))
            else -> post(BindPhoneInfoEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    override fun onCleared() {
        disposeCheckIfFromSocNet?.dispose()
        super.onCleared()
    }
}
