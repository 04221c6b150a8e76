/*
 * Sealed base for one-shot register screen events; no subclasses are declared yet.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register

sealed class RegisterEvent {

}
