/*
 * Sealed base for one-off events the sign-in view model sends to its fragment.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin

sealed class SignInEvent
