package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata

/**
 * Immutable state snapshot; update fields through the generated copy(), which keeps the rest
 * unchanged.
 */
data class PersonalDataViewState(
    val name: String,
    val email: String,
    val phone: String,
    val userId: String,
    val avatar: String,
    val isNeedShowEmailHint: Boolean,
    val isNeedShowPhoneHint: Boolean,
    val isNeedShowSectionPassword: Boolean,
    val hasPassword: Boolean,
    val isNeedConfirmMail: Boolean
)
