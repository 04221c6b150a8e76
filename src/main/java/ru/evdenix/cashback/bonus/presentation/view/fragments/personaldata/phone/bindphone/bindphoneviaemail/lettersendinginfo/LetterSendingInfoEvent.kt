/*
 * Defines the closed set of one-shot commands that LetterSendingInfoFragment consumes from its
 * view model's viewEvents. The fragment has a branch for each of the seven subtypes, turning it
 * into a toast or a screen change.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class LetterSendingInfoEvent {

    class ShowSupportScreen(val themeId: Int) : LetterSendingInfoEvent()

    object ShowSuccessLetterSending : LetterSendingInfoEvent()

    class ShowSuccess(val message: String) : LetterSendingInfoEvent()

    class ShowError(val errorEntry: ErrorEntry) : LetterSendingInfoEvent() {
        /**
         * Wraps plain text in an ErrorEntry, so code that only has a message can still emit an
         * error.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    object ShowMainScreen : LetterSendingInfoEvent()

    /**
     * The fragment uses isAppWasClosed to choose between the root and additional containers when
     * opening the next screen.
     */
    class ShowChangeEmailScreen(
        val fromScreen: String = "",
        val approvedToken: String,
        val isAppWasClosed: Boolean,
    ) : LetterSendingInfoEvent()

    class ShowBindingPhoneViaEmailConfirmationScreen(
        val mailTokenApproved: String,
        val fromAction: String,
        val isAppWasClosed: Boolean,
    ) : LetterSendingInfoEvent()
}
