/*
 * Decides where onboarding goes next: each button press, swipe or permission result becomes one
 * posted OnboardingEvent for the fragment to carry out. The fromSplashScreen flag picks the exit:
 * ShowAuth when onboarding was opened from the welcome screen, CloseOnboarding otherwise. Moving
 * past the last page first asks for notification permission if it is not yet held.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding

import ru.evdenix.cashback.bonus.domain.interactors.OnboardingInteractor
import ru.evdenix.cashback.bonus.presentation.view.base.BaseViewModel
import ru.evdenix.cashback.bonus.utils.PermissionUtils

class OnboardingViewModel(private val interactor: OnboardingInteractor = OnboardingInteractor()) : BaseViewModel<OnboardingEvent>() {
    companion object {
        /**
         * Values are target page indexes sent by the Next button; 3 is one past the last page and
         * stands for the notification step.
         */
        private const val KEY_FRAGMENT_COMMON_1 = 1
        private const val KEY_FRAGMENT_COMMON_2 = 2
        private const val KEY_FRAGMENT_NOTIFICATION = 3
    }

    init {
        // Marks onboarding as seen as soon as the view model is created, before the user finishes
        // or closes it.
        interactor.setAppSettingsIsFirstRun(false)
    }

    fun onButtonCloseAction(fromSplashScreen: Boolean) {
        if (fromSplashScreen) {
            post(OnboardingEvent.ShowAuth)
        } else {
            post(OnboardingEvent.CloseOnboarding)
        }
    }

    /**
     * Example: on page 1 the fragment sends 2, which posts ShowNextPage(2); on page 2 it sends 3,
     * which posts the exit event if notifications are already allowed and
     * RequestNotificationPermission otherwise. Any other value goes straight to the exit.
     */
    fun onButtonNextAction(newPosition: Int, fromSplashScreen: Boolean) {
        if (fromSplashScreen) {
            when (newPosition) {
                KEY_FRAGMENT_COMMON_1, KEY_FRAGMENT_COMMON_2 -> {
                    post(OnboardingEvent.ShowNextPage(newPosition))
                }

                KEY_FRAGMENT_NOTIFICATION -> {
                    if (PermissionUtils.checkSelfPermissionForNotification()) {
                        post(OnboardingEvent.ShowAuth)
                    } else {
                        post(OnboardingEvent.RequestNotificationPermission)
                    }
                }

                else -> {
                    post(OnboardingEvent.ShowAuth)
                }
            }
        } else {
            when (newPosition) {
                KEY_FRAGMENT_COMMON_1, KEY_FRAGMENT_COMMON_2 -> {
                    post(OnboardingEvent.ShowNextPage(newPosition))
                }

                KEY_FRAGMENT_NOTIFICATION -> {
                    if (PermissionUtils.checkSelfPermissionForNotification()) {
                        post(OnboardingEvent.CloseOnboarding)
                    } else {
                        post(OnboardingEvent.RequestNotificationPermission)
                    }
                }

                else -> {
                    post(OnboardingEvent.CloseOnboarding)
                }
            }
        }
    }

    /**
     * Echoes the swiped-to position back so the fragment updates the indicator.
     */
    fun onPageChanged(newPosition: Int) {
        post(OnboardingEvent.ShowNextPage(newPosition))
    }

    /**
     * granted is not consulted: whether or not the user allows notifications, onboarding exits the
     * same way.
     */
    fun resultNotificationRequestPermission(granted: Boolean, fromSplashScreen: Boolean) {
        if (fromSplashScreen) {
            post(OnboardingEvent.ShowAuth)
        } else {
            post(OnboardingEvent.CloseOnboarding)
        }
    }
}
