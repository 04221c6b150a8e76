/*
 * Handles the confirm-mail screen's actions: resending the confirmation letter through
 * UserInteractor on the schedulers supplied by the composer, and requesting the change-email
 * screen. Results reach the view only as ConfirmMailEvent values passed to post. The single
 * outstanding resend subscription is kept so it can be disposed on the next click or when the view
 * model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class ConfirmMailViewModel(
    private val userInteractor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<ConfirmMailEvent>() {

    private var disposeSentLetterToEmail: Disposable? = null

    override fun onCleared() {
        disposeSentLetterToEmail?.dispose()
        super.onCleared()
    }

    fun onSentEmailAgainClicked() {
        // Disposing the earlier request first means repeated clicks leave only the latest resend
        // able to post a result.
        disposeSentLetterToEmail?.dispose()
        disposeSentLetterToEmail = userInteractor
            .sentLetterAgain()
            .compose(composer.single())
            .subscribe({
                handleSendingLetterToEmail()
            }, {
                // Failures go to errorHandler.proceed, with handleException as the callback that
                // turns a throwable into a ShowError event.
                errorHandler.proceed(it) { throwable -> handleException(throwable) }
            })
    }

    fun onChangeEmailClicked() {
        post(ConfirmMailEvent.ShowChangeEmailScreen)
    }

    private fun handleSendingLetterToEmail() {
        post(ConfirmMailEvent.ShowSuccessLetterSending)
    }

    fun handleException(throwable: Throwable) {
        // Server errors keep their own ErrorEntry, while any other throwable shows its message, or
        // an empty string when the message is null.
        if(throwable is ServerException) {
            post(ConfirmMailEvent.ShowError(throwable.errorEntry))
        } else {
            post(ConfirmMailEvent.ShowError(throwable.message ?: ""))
        }
    }

}
