/*
 * Holds an immutable snapshot of profile fields and flags; as a data class it gets value equality
 * and copy().
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata

data class PersonalDataViewState(
    val nickName: String,
    val email: String,
    val phone: String,
    val userId: String,
    val avatar: String,
    val isEmailEmpty: Boolean,
    val isPhoneEmpty: Boolean,
    val isUserHasEmail: Boolean,
    val userHasPassword: Boolean,
    val isEmailNotApproved: Boolean
)
