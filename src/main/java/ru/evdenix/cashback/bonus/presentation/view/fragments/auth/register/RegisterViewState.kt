/*
 * Immutable register screen state; as a plain class it compares by reference.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.register

class RegisterViewState(
	val isLoading: Boolean,
)
