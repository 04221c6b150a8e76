/*
 * Checks which analytics reports the app sends: Launch on a later run with its headers and device,
 * app and user fields; Launch and Update across runs; and ClickToBanner and ShopGotoApp from the
 * main screen. Each test counts the events of a type before acting, by reading the data array that
 * stub returns for /_stub/analytics with that event_type. It then waits for the count to grow and
 * reads the last event's headers and body. Each new run is started by calling MainApp.onCreate
 * again on the running application, with SPDataStore values set beforehand to choose the case.
 */
package ru.evdenix.cashback.bonus.platform

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.data.analytics.evdenix.EvdenixAnalytics
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.program.ProgramFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment

class AnalyticsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication() as MainApp

    /**
     * Every event of one type recorded so far; tests compare counts before and after, so events
     * left by earlier tests do not matter.
     */
    private fun events(type: String): JsonArray = stub("/_stub/analytics?event_type=$type").asJsonObject["data"].asJsonArray

    private fun JsonArray.lastEvent(): JsonObject = last().asJsonObject

    @Test
    fun laterRunReportsLaunchWithDeviceAppAndUserFieldsAndHeaders() {
        signInAsDemo()
        // Stores the same version and build the body is later checked for; in the next test an
        // older stored version gives an Update instead.
        SPDataStore().setAppVersion("2.0.16.191")
        val before = events("Launch").size()
        // Calling onCreate again starts a new run of the app.
        app.onCreate()
        waitUntil { events("Launch").size() == before + 1 }
        val event = events("Launch").lastEvent()
        val headers = event["headers"].asJsonObject
        assertEquals("YOUR_ANALYTICS_AUTH_TOKEN", headers["x-auth-token"].asString)
        assertEquals("android", headers["x-device-platform"].asString)
        assertEquals("robolectric-device", headers["x-device-id"].asString)
        val body = event["body"].asJsonObject
        assertEquals("2.0.16", body["app"].asJsonObject["version"].asString)
        assertEquals("191", body["app"].asJsonObject["build"].asString)
        assertEquals("robolectric-device", body["device"].asJsonObject["uuid"].asString)
        // The demo user of stub-data.json.
        assertEquals("1001", body["user"].asJsonObject["internal_id"].asString)
    }

    @Test
    fun nextRunAfterInstallReportsLaunchAndNewVersionUpdateOnceAndUnknownEventsAreDropped() {
        val updates = events("Update").size()
        val launches = events("Launch").size()
        // The install run, at the test's start, stored the version: once onboarding is over the next run is a launch.
        SPDataStore().setAppSettingsIsFirstRun(false)
        app.onCreate()
        waitUntil { events("Launch").size() == launches + 1 }
        // An older stored version makes the next start an Update.
        SPDataStore().setAppVersion("2.0.15.180")
        app.onCreate()
        waitUntil { events("Update").size() == updates + 1 }
        // Sent straight to EvdenixAnalytics; the check below expects no Logout event at all.
        EvdenixAnalytics.onNewEvent("Logout")
        // The update run stored the current version, so this start is another Launch, not a second
        // Update.
        app.onCreate()
        waitUntil { events("Launch").size() == launches + 2 }
        assertEquals(updates + 1, events("Update").size())
        assertEquals(0, events("Logout").size())
    }

    @Test
    fun bannerAndShopAppReportClickToBannerAndShopGotoApp() {
        signInAsDemo()
        // The shop's app (AliExpress, program 1 of stub-data.json) is installed.
        val shopApp = ComponentName("ru.aliexpress.buyer", "ru.aliexpress.buyer.Main")
        // Registers the package, its activity and a MAIN/LAUNCHER filter, so the app can resolve a
        // launch intent for the shop's package.
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = shopApp.packageName })
            addActivityIfNotPresent(shopApp)
            addIntentFilterForActivity(shopApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val banners = events("ClickToBanner").size()
        val gotos = events("ShopGotoApp").size()
        val activity = launch().get()
        // Waits until ProgramFragment's banner pager has at least one page laid out; child 0 of a
        // ViewPager2 is its inner RecyclerView.
        waitUntil { (activity.topFragment() as? ProgramFragment)?.view?.findViewById<ViewPager2>(R.id.vpBannerMain)?.let { (it.getChildAt(0) as RecyclerView).childCount > 0 } == true }
        val pager = activity.findViewById<ViewPager2>(R.id.vpBannerMain)
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // The banner click is reported once.
        waitUntil { events("ClickToBanner").size() == banners + 1 }
        // The pager starts on the first banner of stub-data.json, for program 1.
        assertEquals("1", events("ClickToBanner").lastEvent()["body"].asJsonObject["event_data"].asJsonObject["clickToBannerID"].asString)
        // The banner click also opens the program's detail screen.
        waitUntil { activity.topFragment() is ProgramDetailFragment }
        // With the shop's app installed, the detail screen's button is reported as ShopGotoApp
        // with the program's id.
        activity.findViewById<View>(R.id.btnGotoProgram).performClick()
        waitUntil { events("ShopGotoApp").size() == gotos + 1 }
        assertEquals("1", events("ShopGotoApp").lastEvent()["body"].asJsonObject["event_data"].asJsonObject["shopGotoID"].asString)
    }
}
