package ru.evdenix.cashback.bonus

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.net.URLEncoder
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.interactors.AuthInteractor
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import stubserver.StubServer

/**
 * Runs the app as a phone would: MainApp as the Application (from the manifest), RootActivity
 * launched by an intent, every request going to the stand-in server started here in-process.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: StubServer

        const val DEMO_EMAIL = "demo@cashback-portal.example"
        const val DEMO_PASSWORD = "demo12345"

        /** Runs before MainApp is created for the first test, so the app's base URLs see the setting. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // As on a phone, Retrofit sees Android's VM and hands its callbacks to the main thread.
            System.setProperty("java.vm.name", "Dalvik")
            if (!::server.isInitialized) {
                server = StubServer.start(0)
                System.setProperty("cashback.api.url", server.baseUrl())
                System.setProperty("cashback.analytics.url", server.baseUrl())
                System.setProperty("cashback.shop.url", server.baseUrl())
            }
        }

        /** Idles the main looper until [condition] holds; background requests go on meanwhile. */
        fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
                Thread.sleep(20)
            }
        }

        /** The texts that [root] shows, in layout order. */
        fun visibleTexts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }

        /** A stub-only page of the stand-in server (messages, analytics, push devices...), as JSON. */
        fun stub(path: String): JsonElement =
            URL(server.baseUrl() + path).openStream().use { JsonParser.parseReader(it.reader()) }

        fun FragmentActivity.topFragment(): Fragment? =
            supportFragmentManager.fragments.lastOrNull { it.isVisible }
    }

    /**
     * The host's part that Robolectric leaves out: each test is a fresh install in a new process,
     * so the app's static state, its database and the server's users start as seeded, and the manifest's content
     * providers start with the app.
     */
    @Before
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        // A phone always has a device id; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        server.reset()
        MainApp.tokenFromEmail = ""
        MainApp.codeFromEmail = ""
        MainApp.checkingMap.clear()
        MainApp.finalMapField.clear()
        Schedulers.io().scheduleDirect { DBService.mAppDataBase.clearAllTables() }.let { waitUntil { it.isDisposed } }
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /**
     * Starts a test as the demo user of stub-data.json, signed in through the app's own interactor
     * (the e-mail sign-in job has its own test through the screens), on a run after the first.
     */
    fun signInAsDemo() {
        SPDataStore().setAppSettingsIsFirstRun(false)
        AuthInteractor().signInByEmail(DEMO_EMAIL, DEMO_PASSWORD).subscribeOn(Schedulers.io()).blockingGet()
    }

    /** What the stand-in server sent to [to] (SMS codes, letters), the latest first. */
    fun messages(to: String): List<JsonObject> =
        stub("/_stub/messages?to=" + URLEncoder.encode(to, "UTF-8")).asJsonObject["data"].asJsonArray.map { it.asJsonObject }

    fun lastCode(to: String): String = messages(to).first()["code"].asString
    fun lastLink(to: String): String = messages(to).first()["link"].asString

    /** The last launch, to recreate its activity as turning the phone does. */
    lateinit var launched: ActivityController<RootActivity>

    fun launch(intent: Intent? = null): ActivityController<RootActivity> =
        Robolectric.buildActivity(RootActivity::class.java, intent).setup().also { launched = it }
}
