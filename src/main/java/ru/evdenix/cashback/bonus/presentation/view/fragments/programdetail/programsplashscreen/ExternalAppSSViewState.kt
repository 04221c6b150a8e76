/*
 * Single flag the view model sets when its request starts.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.programsplashscreen

data class ExternalAppSSViewState(
    val isLoading: Boolean
)
