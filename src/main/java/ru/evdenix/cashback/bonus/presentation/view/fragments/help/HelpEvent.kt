/*
 * Defines the one-shot actions the help view model can ask the screen to perform.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.help

sealed class HelpEvent {

    class ShowWebViewScreen(val path : String) : HelpEvent()
    class ShowOnboardingScreen(val isFromWelcomeScreen: Boolean) : HelpEvent()
    object ShowNoInternetMessage : HelpEvent()

}
