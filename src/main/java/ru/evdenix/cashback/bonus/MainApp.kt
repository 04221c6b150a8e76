/*
 * Application class that sets up process-wide state and reports one lifecycle analytics event per
 * start. onCreate stores the instance as the static context first, so anything later in onCreate
 * that reads MainApp.context finds it set. It then installs a logging RxJava error handler,
 * registers activity logging, initialises analytics and runs the install check. The companion
 * object holds shared mutable state. Its token and userId read SPDataStore again on each access.
 */
package ru.evdenix.cashback.bonus

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.multidex.MultiDex
import com.android.installreferrer.api.ReferrerDetails
import io.reactivex.plugins.RxJavaPlugins
import ru.evdenix.cashback.bonus.data.analytics.evdenix.EvdenixAnalytics
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.domain.models.SupportThemesPresModel
import ru.evdenix.cashback.bonus.store.StoreManager
import ru.evdenix.cashback.bonus.utils.InstallReferrerHelper

class MainApp : Application() {
    private val TAG_LOG = "MainApp"
    private val TAG_LOG_SETTINGS = "AppSettings"

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, because MultiDex needs the base context already
        // attached.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // Without a global handler, RxJava 2 hands undeliverable errors to the thread's
        // uncaught-exception handler, which crashes the app. Here they are only logged.
        RxJavaPlugins.setErrorHandler({ e ->
            Log.e(TAG_LOG, "RxJavaPlugins костыль $e")
        })
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        initAnalytics()
        checkInstall()
    }

    private fun printAppSettings() {
        Log.d(TAG_LOG_SETTINGS, "##### APP SETTINGS #####")
        Log.d(TAG_LOG_SETTINGS, "STORE NAME: ${StoreManager.getStoreName()}")
        Log.d(TAG_LOG_SETTINGS, "STORE SDK AVAILABLE STATUS: ${StoreManager.getSDKStatus(this)}")
        Log.d(TAG_LOG_SETTINGS, "##### APP SETTINGS #####")
    }

    private fun initAnalytics() {
        EvdenixAnalytics.init()
    }

    /**
     * On first run, stores the version and asks for the install referrer asynchronously. On later
     * runs, compares the stored version with the current one. For example, a stored "2.0.15" gives
     * "Update" and is overwritten, while an equal value gives "Launch".
     */
    private fun checkInstall() {
        if (SPDataStore().getAppSettingsIsFirstRun()) {
            SPDataStore().setAppVersion("2.0.16.191")
            InstallReferrerHelper.checkInstall(object :InstallReferrerHelper.InstallCallback {
                override fun onResult(referrerDetails: ReferrerDetails) {
                    val referrerUrl = referrerDetails.installReferrer
                    // A null or empty referrer, or the plain organic Play value, counts as a
                    // normal install. Anything else is treated as an advertised install.
                    if (referrerUrl.isNullOrEmpty() || "utm_source=google-play&utm_medium=organic" == referrerUrl) {
                        EvdenixAnalytics.onNewEvent("Install")
                    } else {
                        val params = Bundle()
                        // The raw referrer string goes with the event, so campaign parameters
                        // reach analytics unparsed.
                        params.putString("install_referrer", referrerDetails.installReferrer)
                        EvdenixAnalytics.onNewEvent("InstallByAdvertise", params)
                    }
                }
            })
        } else {
            if ("2.0.16.191" != SPDataStore().getAppVersion()) {
                SPDataStore().setAppVersion("2.0.16.191")
                EvdenixAnalytics.onNewEvent("Update")
            } else {
                EvdenixAnalytics.onNewEvent("Launch")
            }
        }
    }

    companion object {

        var model : SupportThemesPresModel? = null

        const val IS_USE_IN_APP_REVIEW_API = false

        /**
         * Set in onCreate. Reading it before that throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        val checkingMap : MutableMap<String, String> = mutableMapOf()

        val finalMapField : MutableMap<String,String> = mutableMapOf()

        @JvmField var tokenFromEmail : String = ""
        @JvmField var codeFromEmail : String = ""

        val applicationContext: Context
            get() = context

        val token: String
            get() = SPDataStore().getUserToken()

        /**
         * Authorization means a non-empty stored token. Each call queries SPDataStore again.
         */
        fun isAuthorized(): Boolean = token.isNotEmpty()

        /**
         * A missing stored id becomes an empty string, so callers never get null.
         */
        val userId: String
            get() = SPDataStore().getUserIdData() ?: ""

        var analyticDomain: String = ""

        @JvmField var previousFragment: String = ""

        // Function forms of the members above, as some callers use them. The JVM names avoid
        // clashing with the property accessors.
        @JvmName("getContextFun") fun getContext(): Context = context
        @JvmName("getApplicationContextFun") fun getApplicationContext(): Context = applicationContext
        @JvmName("getUserIdFun") fun getUserId(): String = userId
        fun getTokenFromEmail(): String = tokenFromEmail
        fun setTokenFromEmail(token: String) { tokenFromEmail = token }
        fun setCodeFromEmail(code: String) { codeFromEmail = code }
        fun setPreviousFragment(name: String) { previousFragment = name }
    }
}
