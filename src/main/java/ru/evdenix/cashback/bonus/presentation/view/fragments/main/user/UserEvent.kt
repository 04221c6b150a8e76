/*
 * One-shot actions for the user screen to carry out. Events that need data carry it in a field,
 * and the rest are singleton objects.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel

sealed class UserEvent {
    class ShowConfirmMailScreen constructor(val email: String) : UserEvent()
    class ShowError constructor(val errorEntry: ErrorEntry) : UserEvent() {
        /**
         * Lets callers that have only text build the event by wrapping the text in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }
    class ShowPayScreen constructor(val model: PayNodesPresentModel) : UserEvent()
    /**
     * Each data-free event is a single shared instance.
     */
    object ShowBindPhoneInfoScreen : UserEvent()
    object Logout : UserEvent()
    object ShowClicksScreen : UserEvent()
    object ShowPurchasesScreen : UserEvent()
    object ShowPayoutsScreen : UserEvent()
    object ShowCashBackCodeScreen : UserEvent()
    object ShowDeliveryCountryScreen : UserEvent()
    object ShowPersonalScreen : UserEvent()
    object ShowSupportScreen : UserEvent()
    object ShowSubscriptionsScreen : UserEvent()
    object ShowHelpMainScreen : UserEvent()
    object ShowClarifyingLogoutDialog : UserEvent()
    object ShowWaitingInfoDialog : UserEvent()
}
