/*
 * Checks how the install referrer reaches analytics. A campaign referrer gives an
 * InstallByAdvertise event that carries it, an organic one gives an Install event with an empty
 * info field, and no store gives no event. playStoreWithReferrer must run before MainApp.onCreate,
 * so that the start finds the registered service. Events are read from the analytics stub by type
 * and compared by count before and after.
 */
package ru.evdenix.cashback.bonus.platform

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evdenix.cashback.bonus.AppTest
import ru.evdenix.cashback.bonus.MainApp

/**
 * Robolectric has no Play Store, so the referrer library's client finds no service and reports
 * FEATURE_NOT_SUPPORTED. Here the store package and its referrer service are registered with the
 * shadow package manager and application, so the library binds to it and the app's callback runs.
 */
class InstallReferrerTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication() as MainApp

    private fun events(type: String) = stub("/_stub/analytics?event_type=$type").asJsonObject["data"].asJsonArray

    private fun playStoreWithReferrer(referrer: String) {
        // The store package and the referrer service class that the library binds to.
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.android.vending"; versionCode = 80837300 })
        pm.addServiceIfNotPresent(component)
        // Filter with the referrer bind action, so the bind intent resolves to this service.
        pm.addIntentFilterForService(component, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        val service = object : IGetInstallReferrerService.Stub() {
            // Answers every request with a Bundle whose install_referrer key holds the given
            // string.
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        }
        // Hands this service object to bindService calls made with this intent and component.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component), component, service)
    }

    @Test
    fun firstRunReportsInstallByAdvertiseWithTheReferrer() {
        val before = events("InstallByAdvertise").size()
        // The campaign referrer is expected unchanged in installByAdvertiseInfo.
        playStoreWithReferrer("utm_source=vk&utm_campaign=autumn")
        app.onCreate()
        launch()
        waitUntil { events("InstallByAdvertise").size() == before + 1 }
        val data = events("InstallByAdvertise").last().asJsonObject["body"].asJsonObject["event_data"].asJsonObject
        assertEquals("utm_source=vk&utm_campaign=autumn", data["installByAdvertiseInfo"].asString)
    }

    @Test
    fun organicReferrerReportsInstallAndNoStoreReportsNothing() {
        val before = events("Install").size()
        // Without the store the library answers FEATURE_NOT_SUPPORTED and the callback never runs.
        app.onCreate()
        // Registering the store afterwards makes the second start reach the callback.
        playStoreWithReferrer("utm_source=google-play&utm_medium=organic")
        app.onCreate()
        waitUntil { events("Install").size() == before + 1 }
        // An organic referrer gives an Install event with installByAdvertiseInfo empty.
        assertEquals("", events("Install").last().asJsonObject["body"].asJsonObject["event_data"].asJsonObject["installByAdvertiseInfo"].asString)
        // After a short pause the count is checked again, so any further Install event would fail
        // the test.
        Thread.sleep(300)
        assertEquals(before + 1, events("Install").size())
    }
}
