/*
 * Navigation commands that MainViewModel posts to MainFragment; only the delivery-country command
 * carries data.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main

sealed class MainEvent {

    object ShowProgramScreen : MainEvent()
    object ShowSearchScreen : MainEvent()
    object ShowUserScreen : MainEvent()
    class ShowDeliveryCountryScreen(val isShowBackButton: Boolean, val nextScreenTag: String) : MainEvent()
}
