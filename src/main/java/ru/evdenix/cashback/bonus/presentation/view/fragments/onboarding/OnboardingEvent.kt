/*
 * One-shot commands the onboarding view model posts for the fragment to act on: navigation, paging
 * or a notification permission prompt.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding

sealed class OnboardingEvent {
    object ShowAuth : OnboardingEvent()

    object CloseOnboarding : OnboardingEvent()

    class ShowNextPage(val newPosition: Int) : OnboardingEvent()

    object RequestNotificationPermission : OnboardingEvent()
}
