/*
 * Checks which screen opens first in three cases. A fresh install shows onboarding. When the first
 * run is over and no token is stored, sign-in opens; that case also expects one more Launch event
 * in the analytics stub and an empty MainApp token. A signed-in user reaches the main screen.
 */
package ru.evdenix.cashback.bonus.presentation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.presentation.view.fragments.auth.signin.SignInFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding.OnboardingFragment

class StartTest : AppTest() {

    /**
     * Number of recorded Launch events, read fresh on each call so the count can be compared
     * before and after.
     */
    private fun launchEvents() = stub("/_stub/analytics?event_type=Launch").asJsonObject["data"].asJsonArray.size()

    @Test
    fun firstRunShowsOnboarding() {
        val activity = launch().get()
        waitUntil { activity.topFragment() != null }
        assertTrue(activity.topFragment() is OnboardingFragment)
    }

    @Test
    fun laterRunWithoutTokenShowsSignInAndReportsLaunch() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        // The stored version is set before onCreate runs again, so the restart reads a known
        // value.
        SPDataStore().setAppVersion("2.0.16.191")
        val before = launchEvents()
        // The app starts again (a later run): MainApp reads the stored first-run flag and version.
        (RuntimeEnvironment.getApplication() as MainApp).onCreate()
        val activity = launch().get()
        waitUntil { activity.topFragment() != null }
        assertTrue(activity.topFragment() is SignInFragment)
        // Exactly one more event means the restart reported once.
        waitUntil { launchEvents() == before + 1 }
        assertEquals("", MainApp.token)
    }

    @Test
    fun signedInUserGoesToTheMainScreen() {
        signInAsDemo()
        val activity = launch().get()
        waitUntil { activity.topFragment() != null }
        assertTrue(activity.supportFragmentManager.fragments.any { it is MainFragment })
    }
}
