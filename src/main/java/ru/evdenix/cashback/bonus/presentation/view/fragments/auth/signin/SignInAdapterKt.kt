/*
 * Page positions shared by the adapter map and the tab titles.
 */
@file:JvmName("SignInAdapterKt")

package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin

const val SIGN_IN_BY_EMAIL_INDEX = 0

const val SIGN_IN_BY_PHONE_INDEX = 1
