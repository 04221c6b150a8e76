/*
 * Immutable screen state holding the loaded email and the current action name.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail

data class SentLetterToEmailViewState(
    val email: String,
    val fromAction: String
)
