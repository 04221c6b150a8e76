/*
 * Defines a closed set of events: objects carry no data, classes carry the value their target
 * needs, so a when over them can be exhaustive.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class PersonalDataEvent {
    class ShowError(val errorEntry: ErrorEntry) : PersonalDataEvent() {
        /**
         * Wraps a plain message in an ErrorEntry so callers need not build one.
         */
        constructor(message: String): this(ErrorEntry(message))
    }
    class ShowNameScreen(val name: String): PersonalDataEvent()
    /**
     * fromAction is a plain String here, not an ActionSubject.
     */
    class ShowBindingPhoneNotViaEmailScreen(val fromAction: String): PersonalDataEvent()
    class ShowGetSmsCodeScreen(val fromAction: String): PersonalDataEvent()
    class ShowSentLetterToEmailScreen(val fromAction: String): PersonalDataEvent()
    object ShowCreatePasswordScreen: PersonalDataEvent()
    object ShowPasswordScreen: PersonalDataEvent()
    object ShowChangePhoneScreen: PersonalDataEvent()
    object ShowBindEmailScreen: PersonalDataEvent()
    object ShowDeleteUserConfirmDialogScreen: PersonalDataEvent()
    object Logout: PersonalDataEvent()
    class ShowConfirmMailScreen(val email: String): PersonalDataEvent()
}
