/*
 * Holds the main support screen's state, currently just whether loading is in progress.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.main

data class MainSupportViewState(
    val isLoading: Boolean
)
