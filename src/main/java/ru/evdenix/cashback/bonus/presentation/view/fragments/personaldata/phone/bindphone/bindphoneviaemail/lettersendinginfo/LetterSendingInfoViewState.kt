package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.lettersendinginfo

/**
 * Data class equality lets distinctUntilChanged skip a state with the same email.
 */
data class LetterSendingInfoViewState(
    val email: String
)
