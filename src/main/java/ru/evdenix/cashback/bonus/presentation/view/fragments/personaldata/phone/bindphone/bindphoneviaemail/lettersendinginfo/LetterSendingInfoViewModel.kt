/*
 * Drives the screen shown after a confirmation letter was sent. It loads the user's email into the
 * view state, resends the letter on request, and confirms the email when the app is opened from
 * the letter's link. Each request runs as a single through the composer and keeps its own
 * Disposable, so starting a request again disposes the earlier one of the same kind. Successes
 * post screen or message events, and failures end in handleException, which posts ShowError.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import com.google.gson.JsonParser
import io.reactivex.disposables.Disposable
import java.nio.charset.Charset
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

/**
 * All dependencies have defaults, so the view model can be built with no arguments, and init
 * starts loading the user's info as soon as it is constructed.
 */
class LetterSendingInfoViewModel(
    private val composer: Composer = SchedulerComposerFactory.android(),
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val interactor: UserInteractor = UserInteractor()
) : BaseViewModel<LetterSendingInfoEvent>() {

    /**
     * Each of these five fields tracks one kind of request. Restarting one kind cancels only its
     * own earlier call, and onCleared disposes all five.
     */
    private var disposeSentLetterAgain: Disposable? = null
    private var disposeSentLetterAgainForNewEmail: Disposable? = null
    private var disposeGetEmail: Disposable? = null
    private var disposeConfirmEmail: Disposable? = null
    private var disposeConfirmNewEmail: Disposable? = null

    private val _viewState = NotNullMutableLiveData(getDefaultState())
    /**
     * state reads and writes the current value of _viewState, so assigning a copy publishes a new
     * view state.
     */
    private var state by _viewState.delegate(false)

    /**
     * Observers receive a value only when it is not equal to the previous one, so loading the same
     * email twice does not emit again.
     */
    val viewState: LiveData<LetterSendingInfoViewState> = _viewState.distinctUntilChanged()

    init {
        getUserInfo()
    }

    private fun getUserInfo() {
        disposeGetEmail?.dispose()
        disposeGetEmail = interactor.getUserInfo()
            .compose(composer.single())
            .subscribe({
                // Only email is replaced, and copy keeps every other field of the current state.
                state = state.copy(email = it.email)
            }, {
                errorHandler.proceed(it) { error ->
                    handleException(error)
                }
            })
    }

    fun onSentEmailAgainClicked(email: String, fromAction: String) {
        // fromAction picks the request. For example, "action_email_binding" sends to the given
        // email with TYPE_CHANGE_MAIL and EMAIL_ATTACH, while the other two actions ignore email.
        // Any other string sends nothing.
        when(fromAction) {
            "action_phone_binding" -> sentLetterAgain(RequestType.TYPE_EMAIL_CODE.type, ActionSubject.PHONE_ATTACH.type)
            "action_email_binding" -> sentLetterAgainForNewEmail(email, RequestType.TYPE_CHANGE_MAIL.type, ActionSubject.EMAIL_ATTACH.type)
            "action_email_changing" -> sentLetterAgain(RequestType.TYPE_EMAIL_CODE.type, ActionSubject.EMAIL_CHANGE.type)
        }
    }

    private fun sentLetterAgainForNewEmail(email: String, requestType: String, subject: String) {
        disposeSentLetterAgainForNewEmail?.dispose()
        disposeSentLetterAgainForNewEmail = interactor.sentLetterAgainForNewEmail(email, requestType, subject)
            .compose(composer.single())
            .subscribe({
                // Only a status code of 204 counts as a sent letter. Any other success code posts
                // no event.
                if (it.code() == 204) {
                    handleDataAfterSendingLetter()
                }
            }, {
                errorHandler.proceed(it) { error ->
                    handleException(error)
                }
            })
    }

    private fun sentLetterAgain(requestType: String, subject: String) {
        disposeSentLetterAgain?.dispose()
        disposeSentLetterAgain = interactor.sentLetterAgain(requestType, subject)
            .compose(composer.single())
            .subscribe({
                if (it.code() == 204) {
                    handleDataAfterSendingLetter()
                }
            }, {
                errorHandler.proceed(it) { error ->
                    handleException(error)
                }
            })
    }

    /**
     * The token's "sub" claim picks the route. EMAIL_ATTACH goes to confirmNewEmail. Any other
     * subject goes to confirmEmail, using fromAction or, when fromAction is empty, an action
     * derived from the subject.
     */
    fun onOpenAppFromEmail(token: String, code: String, fromAction: String, isAppWasClosed: Boolean) {
        val subject = try {
            getSubject(token)
        } catch (e: Exception) {
            handleException(e)
            // A token that cannot be decoded has already been reported as an error, so no
            // confirmation request is made.
            return
        }
        if (subject == ActionSubject.EMAIL_ATTACH.type) {
            confirmNewEmail(token, code, isAppWasClosed)
        } else {
            if (fromAction.isEmpty()) {
                if (subject == ActionSubject.EMAIL_ATTACH.type) {
                    confirmEmail(token, code, "action_email_binding", isAppWasClosed)
                } else if (subject == ActionSubject.EMAIL_CHANGE.type) {
                    // With no action given, EMAIL_CHANGE maps to "action_email_changing" and any
                    // other subject maps to "action_phone_binding".
                    confirmEmail(token, code, "action_email_changing", isAppWasClosed)
                } else {
                    confirmEmail(token, code, "action_phone_binding", isAppWasClosed)
                }
            } else {
                confirmEmail(token, code, fromAction, isAppWasClosed)
            }
        }

    }

    private fun confirmNewEmail(token: String, code: String, appWasClosed: Boolean) {
        disposeConfirmNewEmail?.dispose()
        disposeConfirmNewEmail = interactor.confirmNewEmail(token, code)
            .compose(composer.single())
            .subscribe({
                handleBindingEmailData(appWasClosed)
            }, {
                errorHandler.proceed(it) { error ->
                    handleException(error)
                }
            })
    }

    private fun confirmEmail(token: String, code: String, fromAction: String, appWasClosed: Boolean) {
        disposeConfirmEmail?.dispose()
        disposeConfirmEmail = interactor.confirmEmail(token, code)
            .compose(composer.single())
            .subscribe({
                // If the response has no data, attributes or token, an empty mail token is passed
                // on.
                val data = it.data
                val mailToken = data?.attributes?.token
                handleConfirmEmailData(mailToken.orEmpty(), fromAction, appWasClosed)
            }, {
                errorHandler.proceed(it) { error ->
                    handleException(error)
                }
            })
    }

    fun onSupportLinkClicked(themeId: Int) {
        post(LetterSendingInfoEvent.ShowSupportScreen(themeId))
    }

    private fun handleDataAfterSendingLetter() {
        post(LetterSendingInfoEvent.ShowSuccessLetterSending)
    }

    /**
     * Shows a fixed success message, then posts navigation to the main screen.
     */
    private fun handleBindingEmailData(isAppWasClosed: Boolean) {
        set(LetterSendingInfoEvent.ShowSuccess("Ваш email добавлен"))
        post(LetterSendingInfoEvent.ShowMainScreen)
    }

    private fun handleConfirmEmailData(mailToken: String, fromAction: String, isAppWasClosed: Boolean) {
        // "action_email_changing" opens the change-email screen with the approved token. Every
        // other action opens the phone-binding confirmation screen and carries fromAction along.
        post(
            when (fromAction) {
                "action_email_changing" -> LetterSendingInfoEvent.ShowChangeEmailScreen(approvedToken = mailToken, isAppWasClosed = isAppWasClosed)
                "action_phone_binding" -> LetterSendingInfoEvent.ShowBindingPhoneViaEmailConfirmationScreen(mailToken, fromAction, isAppWasClosed)
                else -> LetterSendingInfoEvent.ShowBindingPhoneViaEmailConfirmationScreen(mailToken, fromAction, isAppWasClosed)
            }
        )
    }

    // Reads the "sub" claim from the payload part of the token.
    private fun getSubject(token: String): String {
        // The token needs at least two dot-separated parts, and the second must be Base64 of a
        // JSON object with a string "sub". Otherwise this throws, and onOpenAppFromEmail reports
        // the error through handleException.
        val chunks = token.split(".")
        // URL_SAFE decodes the alphabet that uses '-' and '_' in place of '+' and '/'.
        val decoder = Base64.decode(chunks[1], Base64.URL_SAFE)
        val decodedString = String(decoder, Charset.forName("UTF-8"))
        val jsonObject = JsonParser.parseString(decodedString).asJsonObject
        return jsonObject.get("sub").asString
    }

    /**
     * A ServerException keeps its own ErrorEntry. Any other throwable is wrapped with its message,
     * which becomes empty when the message is null.
     */
    fun handleException(throwable: Throwable) {
        if (throwable is ServerException) {
            post(LetterSendingInfoEvent.ShowError(throwable.errorEntry))
        } else {
            post(LetterSendingInfoEvent.ShowError(ErrorEntry(throwable.message.orEmpty())))
        }
    }

    fun getDefaultState() = LetterSendingInfoViewState(
        email = ""
    )

    /**
     * Cancels any requests still running before the base class clears, so no callback posts to a
     * cleared view model.
     */
    override fun onCleared() {
        disposeSentLetterAgain?.dispose()
        disposeSentLetterAgainForNewEmail?.dispose()
        disposeGetEmail?.dispose()
        disposeConfirmEmail?.dispose()
        disposeConfirmNewEmail?.dispose()
        super.onCleared()
    }
}
