/*
 * Declares the one-off events a success-payout screen handles: showing an error, going to the main
 * or support screens, opening the feedback sheet, starting an in-app review with its data, or
 * opening the store.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.successpayout

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.ShowFeedbackInAppReviewData

sealed class SuccessPayoutEvent {
    // ===== ===== ===== ошибки ===== ===== =====
    class ShowError(val errorEntry: ErrorEntry) : SuccessPayoutEvent() {
        /**
         * Lets callers raise an error from a plain message by wrapping it in an ErrorEntry.
         */
        constructor(message: String) : this(
            ErrorEntry(
                message
            )
        )
    }

    object ShowMainScreen : SuccessPayoutEvent()
    object ShowSupportScreen : SuccessPayoutEvent()
    object ShowFeedbackScreen : SuccessPayoutEvent()
    class ShowInAppReviewScreen(val data: ShowFeedbackInAppReviewData) : SuccessPayoutEvent()
    object OpenAppStore : SuccessPayoutEvent()
}
