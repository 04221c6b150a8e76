/*
 * Validates the two password entries and, if they match, saves the password through UserInteractor
 * on the schedulers the composer supplies. Results reach the fragment as CreatePasswordEvent
 * values. Validation, server and other failures arrive as ShowError, and success sends a success
 * message and then closes the screen. Only the latest save request stays subscribed, and it is
 * disposed when the model is cleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.createpassword

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel

class CreatePasswordViewModel(
    val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler()
) : BaseViewModel<CreatePasswordEvent>() {

    private var disposeSavePassword: Disposable? = null

    fun onSavePasswordButtonClicked(firstPassword: String, secondPassword: String) {
        // The emptiness check must come first, because two empty fields compare equal and would
        // otherwise be saved.
        if (firstPassword.isNotEmpty() && secondPassword.isNotEmpty()) {
            if (firstPassword != secondPassword) {
                post(CreatePasswordEvent.ShowError("Пароли должны совпадать"))
            } else {
                savePassword(firstPassword)
            }
        } else {
            post(CreatePasswordEvent.ShowError("Не заполнены поля"))
        }
    }

    private fun savePassword(firstPassword: String) {
        // Disposes any earlier request, so repeated taps leave only the newest subscription
        // running.
        disposeSavePassword?.dispose()
        disposeSavePassword = interactor.savePassword(firstPassword)
            .compose(composer.single())
            .subscribe(
                { handleSavingPassword() },
                { errorHandler.proceed(it) { handleException(it) } }
            )
    }

    fun handleException(throwable: Throwable) {
        // A ServerException carries its own ErrorEntry. Any other throwable is shown by its
        // message text, which is empty when the message is null.
        if (throwable is ServerException) {
            post(CreatePasswordEvent.ShowError(throwable.errorEntry))
        } else {
            post(CreatePasswordEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
        }
    }

    private fun handleSavingPassword() {
        set(CreatePasswordEvent.ShowSuccessMessage)
        post(CreatePasswordEvent.CloseScreen)
    }

    override fun onCleared() {
        disposeSavePassword?.dispose()
        super.onCleared()
    }

}
