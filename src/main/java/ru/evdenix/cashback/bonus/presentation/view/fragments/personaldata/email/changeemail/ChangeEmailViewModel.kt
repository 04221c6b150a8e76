/*
 * Validates the two email entries, sends the address with the approved token through
 * UserInteractor, and turns the outcome into ChangeEmailEvent posts. A click goes through
 * onChangeButtonClicked, then changeEmail. On success it goes on to handleEmailData; on failure it
 * goes to errorHandler and then handleException. One request subscription is kept in
 * disposeChangeEmail. It is replaced on each new request and disposed in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.changeemail

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class ChangeEmailViewModel constructor(
        private val interactor: UserInteractor = UserInteractor(),
        private val composer: Composer = SchedulerComposerFactory.android(),
        private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<ChangeEmailEvent>() {

    private var disposeChangeEmail: Disposable? = null

    //region OnClick
    fun onChangeButtonClicked(
        firstEmail: String,
        secondEmail: String,
        approvedToken: String,
        fromScreen: String,
        isAppWasClosed: Boolean
    ) {
        // Empty fields are checked first, so two blank inputs report the missing-fields error
        // rather than a mismatch. Whitespace-only text passes this check.
        if (firstEmail.isEmpty() || secondEmail.isEmpty()) {
            post(ChangeEmailEvent.ShowError(ErrorEntry(message = "Не заполнены поля")))
            return
        }
        if (firstEmail != secondEmail) {
            post(ChangeEmailEvent.ShowError(ErrorEntry(message = "Поля email должны совпадать")))
            return
        }
        changeEmail(firstEmail, approvedToken, fromScreen, isAppWasClosed)
    }
    //endregion


    private fun changeEmail(email: String, approvedToken: String, fromScreen: String, isAppWasClosed: Boolean) {
        // Disposing the earlier subscription drops the first request's callbacks, so only the
        // latest request posts events.
        disposeChangeEmail?.dispose()
        // The emitted value is ignored; only success or failure matters.
        disposeChangeEmail = interactor.changeEmail(email, approvedToken)
            .compose(composer.single())
            .subscribe({ handleEmailData(fromScreen, email, isAppWasClosed) },
                { throwable -> errorHandler.proceed(throwable) { handleException(it) } })
    }

    private fun handleEmailData(fromScreen: String, email: String, isAppWasClosed: Boolean) {
        // If fromScreen is "ConfirmMailFragment", confirmation opens for the new email. Otherwise
        // a toast is posted, followed by the main screen when isAppWasClosed is true, or else by
        // the personal data screen.
        if (fromScreen == "ConfirmMailFragment") {
            post(ChangeEmailEvent.ShowConfirmMailScreen(email))
        } else {
            if (isAppWasClosed) {
                post(ChangeEmailEvent.ShowSuccessMessage("Ваш e-mail изменён"))
                post(ChangeEmailEvent.ShowMainScreen)
            } else {
                post(ChangeEmailEvent.ShowSuccessMessage("Ваш e-mail изменён"))
                post(ChangeEmailEvent.ShowPersonalDataScreen)
            }
        }
    }

    fun handleException(throwable: Throwable) {
        // A ServerException already carries an ErrorEntry. Any other throwable becomes one built
        // from its message, or from an empty string when that message is null.
        if (throwable is ServerException) {
            post(ChangeEmailEvent.ShowError(throwable.errorEntry))
        } else {
            post(ChangeEmailEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    override fun onCleared() {
        disposeChangeEmail?.dispose()
        super.onCleared()
    }

}
