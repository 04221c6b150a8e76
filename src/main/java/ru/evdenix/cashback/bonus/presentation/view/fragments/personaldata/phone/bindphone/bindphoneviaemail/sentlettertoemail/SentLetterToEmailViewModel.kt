/*
 * Drives a screen that asks the backend to email the user a letter for a phone, email or payout
 * flow. onViewReady loads the user profile and publishes its email (and, for email changing, the
 * action name) through the observed view state. onSentLetterButtonClicked chooses a subject from
 * the action string and sends the letter request. A 204 reply posts an event to open the
 * sending-info screen, and failures from either request are posted as error events. Each request
 * keeps its own Disposable, which is replaced on a repeat call and released in onCleared.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection
import ru.evdenix.cashback.bonus.base.errorhandler.ErrorHandler
import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.base.exception.ServerException
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.data.api.RequestType
import ru.evdenix.cashback.bonus.domain.interactors.UserInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.presentation.view.base.NotNullMutableLiveData
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.ActionSubject
import ru.evdenix.cashback.bonus.utils.delegate

class SentLetterToEmailViewModel(
    private val interactor: UserInteractor = UserInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val userInteractor: UserInteractor = UserInteractor()
) : BaseViewModel<SentLetterToEmailEvent>() {

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    private var state by _viewState.delegate(false)

    private var disposeGetProfileData: Disposable? = null
    private var disposeSentRequestOnBindingPhone: Disposable? = null

    /**
     * Observers are notified only when the new state differs by data-class equality, so reloading
     * the same email emits nothing.
     */
    val viewState: LiveData<SentLetterToEmailViewState> = _viewState.distinctUntilChanged()

    fun onViewReady(fromAction: String) {
        // Disposing first means a repeated call never leaves two profile requests racing to write
        // state.
        disposeGetProfileData?.dispose()
        disposeGetProfileData = userInteractor.getUserInfo()
            .compose(composer.single())
            .subscribe({
                handleEmailData(it.email, fromAction)
            }, {
                errorHandler.proceed(it) { handleException(it) }
            })
    }

    fun onSentLetterButtonClicked(fromAction: String) {
        // Only "action_email_binding" and "action_email_changing" get email subjects;
        // "action_payout" and any unknown action fall back to PHONE_ATTACH, and every branch uses
        // TYPE_EMAIL_CODE.
        when (fromAction) {
            "action_phone_binding" -> {
                sentLetter(fromAction, RequestType.TYPE_EMAIL_CODE.type, ActionSubject.PHONE_ATTACH.type)
            }
            "action_email_binding" -> {
                sentLetter(fromAction, RequestType.TYPE_EMAIL_CODE.type, ActionSubject.EMAIL_ATTACH.type)
            }
            "action_payout" -> {
                sentLetter(fromAction, RequestType.TYPE_EMAIL_CODE.type, ActionSubject.PHONE_ATTACH.type)
            }
            "action_email_changing" -> {
                sentLetter(fromAction, RequestType.TYPE_EMAIL_CODE.type, ActionSubject.EMAIL_CHANGE.type)
            }
            else -> {
                sentLetter(fromAction, RequestType.TYPE_EMAIL_CODE.type, ActionSubject.PHONE_ATTACH.type)
            }
        }
    }

    private fun sentLetter(fromAction: String, requestType: String, subject: String) {
        disposeSentRequestOnBindingPhone?.dispose()
        disposeSentRequestOnBindingPhone = interactor.sentLetter(requestType, subject)
            .compose(composer.single())
            .subscribe({
                // Only 204 counts as sent; any other successful code, such as 200, produces
                // neither an event nor an error.
                if (it.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    handleSendingLetterWithToken(fromAction)
                }
            }, {
                errorHandler.proceed(it) { handleException(it) }
            })
    }

    private fun handleSendingLetterWithToken(fromAction: String) {
        post(SentLetterToEmailEvent.ShowLetterSendingInfoScreen(fromAction))
    }

    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(SentLetterToEmailEvent.ShowError(throwable.errorEntry))
        } else {
            // Non-server failures are wrapped with their message, or an empty one when it is null.
            post(SentLetterToEmailEvent.ShowError(ErrorEntry(throwable.message ?: "")))
        }
    }

    private fun handleEmailData(email: String, fromAction: String) {
        // Other actions keep whatever fromAction the state already holds.
        state = if (fromAction == "action_email_changing") {
            state.copy(email = email, fromAction = "action_email_changing")
        } else {
            state.copy(email = email)
        }
    }

    private fun getDefaultState(): SentLetterToEmailViewState {
        return SentLetterToEmailViewState("", "")
    }

    override fun onCleared() {
        // Both subscriptions are disposed, so no callback can post events after the ViewModel is
        // cleared.
        disposeSentRequestOnBindingPhone?.dispose()
        disposeGetProfileData?.dispose()
        super.onCleared()
    }
}
