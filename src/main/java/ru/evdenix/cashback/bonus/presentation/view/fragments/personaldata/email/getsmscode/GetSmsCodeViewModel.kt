/*
 * Requests an SMS code on the user's current phone for an email change and turns the result into
 * GetSmsCodeEvent posts for the fragment. Only one request is kept in disposeSentSmsCode. It is
 * disposed before each new request and again in onCleared, so no result arrives after the view
 * model is gone.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.getsmscode

import io.reactivex.disposables.Disposable
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.ActionSubject

class GetSmsCodeViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
) : BaseViewModel<GetSmsCodeEvent>() {

    private var disposeSentSmsCode: Disposable? = null

    fun onGetSmsCodeButtonClicked() {
        // Cancels a pending request, so repeated taps cannot post two navigation events.
        disposeSentSmsCode?.dispose()
        disposeSentSmsCode = interactor.sentSmsCode(
            RequestType.TYPE_CURRENT_PHONE.type,
            ActionSubject.EMAIL_CHANGE.type,
        )
            .compose(composer.single())
            .subscribe(
                { handleSendingSmsOnCurrentPhone(it) },
                { errorHandler.proceed(it) { handleException(it) } },
            )
    }

    /**
     * A ServerException already carries its ErrorEntry. Any other error is wrapped from its
     * message, and an empty string is used when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(GetSmsCodeEvent.ShowError(throwable.errorEntry))
        } else {
            post(GetSmsCodeEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
        }
    }

    private fun handleSendingSmsOnCurrentPhone(curPhoneToken: String) {
        post(GetSmsCodeEvent.ShowSmsCodeBindingEmailScreen(curPhoneToken))
    }

    override fun onCleared() {
        disposeSentSmsCode?.dispose()
        super.onCleared()
    }
}
