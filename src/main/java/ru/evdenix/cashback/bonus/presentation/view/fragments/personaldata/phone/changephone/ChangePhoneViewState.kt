/*
 * Immutable screen state holding the phone string the fragment displays after a plus sign.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone

data class ChangePhoneViewState(
    val phone: String
)
