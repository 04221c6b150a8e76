/*
 * Checks that both password fields are filled, then runs the change-password request and turns its
 * outcome into PasswordEvent values for the fragment. At most one request subscription is kept: a
 * new save disposes the previous one, and onCleared disposes the last. A 204 response leads to a
 * success message followed by a close-screen event. Failures are handed to ErrorHandler with
 * handleException as the callback.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.changepassword

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class PasswordViewModel(
    val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<PasswordEvent>() {

    private var disposeChangePassword: Disposable? = null

    fun onSaveButtonClicked(password: Pair<String, String>) {
        // Example: ("  ", "abc") counts as empty because whitespace-only text is blank, so an
        // error is posted and no request is sent.
        if (!password.first.isBlank() && !password.second.isBlank()) {
            changePassword(password)
        } else {
            post(PasswordEvent.ShowError("Не заполнены поля"))
        }
    }

    private fun changePassword(password: Pair<String, String>) {
        disposeChangePassword?.dispose()
        disposeChangePassword = interactor.changePassword(password)
            .compose(composer.maybe())
            .subscribe({
                // Any other response code emits no event, so the screen stays open.
                if (it.code() == 204) {
                    handleChangingPassword()
                }
            }, {
                errorHandler.proceed(it) { err -> handleException(err) }
            })
    }

    private fun handleChangingPassword() {
        set(PasswordEvent.ShowSuccessMessage)
        post(PasswordEvent.CloseScreen)
    }

    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(PasswordEvent.ShowError(throwable.errorEntry))
        } else {
            // A throwable without a message produces an error entry with empty text.
            post(PasswordEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    override fun onCleared() {
        disposeChangePassword?.dispose()
        super.onCleared()
    }
}
