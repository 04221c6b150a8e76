/*
 * One-shot events for the sent-letter screen: open the letter-sending info screen for an action
 * string, or show an error from an ErrorEntry or message.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class SentLetterToEmailEvent {

    class ShowLetterSendingInfoScreen(val fromAction: String) : SentLetterToEmailEvent()

    class ShowError(val errorEntry: ErrorEntry) : SentLetterToEmailEvent() {

        constructor(message: String) : this(ErrorEntry(message))

    }

}
