/*
 * Pairs each contact action with the string key it exposes as type.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata

enum class ActionSubject(val type: String) {
    EMAIL_ATTACH("attach_email"),
    EMAIL_CHANGE("change_email"),
    PHONE_ATTACH("attach_phone"),
    PHONE_CHANGE("change_phone")
}
