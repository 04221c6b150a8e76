/*
 * Sends a fixed set of named analytics events to a remote endpoint without waiting for the result.
 * Callers pass an event name and an optional Bundle of extras. onNewEvent drops any name outside
 * the known set. sendEvent reads program, banner, referrer and campaign extras, combines them with
 * device, app and user details from the shared helper, adds the time and enqueues the request.
 * Calling init early gives the helper time to fetch the device install referrer; until that
 * arrives, the device referrer reads as empty.
 */
package ru.evdenix.cashback.bonus.data.analytics.evdenix

import android.os.Bundle
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.analytics.evdenix.entity.EventDataEntity
import ru.evdenix.cashback.bonus.data.analytics.evdenix.entity.EvdenixAnalyticsEventEntity
import ru.evdenix.cashback.bonus.service.analytics.evdenix.EvdenixAnalyticsService

object EvdenixAnalytics {
    private const val TAG_LOG = "Analytics.Evdenix."
    private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    const val EVENT_LAUNCH = "Launch"
    const val EVENT_OPEN_PUSH_MESSAGE = "OpenPushMessage"
    const val EVENT_GRANTED_ACCESS_TO_PUSH = "GrantedAccessToPush"
    const val EVENT_UPDATE = "Update"
    const val EVENT_SHOP_GOTO_WEB = "ShopGotoWeb"
    const val EVENT_SHOP_GOTO_APP = "ShopGotoApp"
    const val EVENT_CLICK_TO_BANNER = "ClickToBanner"
    const val EVENT_INSTALL = "Install"
    const val EVENT_REINSTALL = "ReInstall"
    const val EVENT_INSTALL_BY_ADVERTISE = "InstallByAdvertise"

    const val DATA_PROGRAM_ID = "program_id"
    const val DATA_PROGRAM_BANNED_ID = "banner_id"
    const val DATA_INSTALL_REFERRER = "install_referrer"

    const val INSTALL_REFERRER_DEFAULT = "utm_source=google-play&utm_medium=organic"

    private val mHelper = EvdenixAnalyticsHelper()

    fun init() {
        mHelper.init()
    }

    /**
     * Unknown event names are dropped without any log. The default empty Bundle lets events
     * without extras through with blank data fields.
     */
    fun onNewEvent(event: String, data: Bundle = Bundle()) {
        val eventNames = listOf(
            EVENT_LAUNCH,
            EVENT_OPEN_PUSH_MESSAGE,
            EVENT_GRANTED_ACCESS_TO_PUSH,
            EVENT_UPDATE,
            EVENT_CLICK_TO_BANNER,
            EVENT_SHOP_GOTO_APP,
            EVENT_SHOP_GOTO_WEB,
            EVENT_INSTALL,
            EVENT_REINSTALL,
            EVENT_INSTALL_BY_ADVERTISE
        )
        if(eventNames.contains(event)) {
            sendEvent(event, data)
        }
    }

    private fun sendEvent(eventType: String, data: Bundle) {
        val programId = data.getInt(DATA_PROGRAM_ID, -1)
        val bannerId = data.getString(DATA_PROGRAM_BANNED_ID, "")
        val installReferrer = data.getString(DATA_INSTALL_REFERRER, "")
        val campaign = data.getString("campaign", "")

        val deviceInfo = mHelper.deviceInfo
        val appInfo = mHelper.appInfo
        // The referrer given with the event wins; otherwise the device referrer is used. Either is
        // empty when missing or equal to the organic default.
        val installReferrerResult = handleInstallReferrer(installReferrer)
        // getInt returns -1 when the extra is absent, and the field is then sent empty. A program
        // id of 42 is sent as "42". A stored value of -1 is treated the same as a missing one.
        val programIdResult = if (programId != -1) programId.toString() else ""

        val eventData = EventDataEntity(installReferrerResult, campaign, bannerId, programIdResult)

        // A new formatter is built on each call, so calls share no formatter state. The UTC zone
        // makes the literal Z in the pattern accurate.
        val simpleDateFormat = SimpleDateFormat(TIME_PATTERN, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val nowTime = simpleDateFormat.format(Date(System.currentTimeMillis()))

        // Epoch milliseconds as a decimal string, sent alongside the formatted UTC time.
        val timeStamp = System.currentTimeMillis().toString()
        val userInfo = mHelper.userInfo
        val eventEntity = EvdenixAnalyticsEventEntity(
            deviceInfo,
            eventType,
            appInfo,
            null,
            eventData,
            "",
            nowTime,
            timeStamp,
            userInfo
        )

        // Retrofit's enqueue runs the call off the caller's thread. Both successful and HTTP error
        // responses are ignored here; only transport failures reach onFailure, where they are
        // logged.
        EvdenixAnalyticsService.getEvdenixAnalyticsApi().onNewEvent(eventEntity).enqueue(object :
            Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
            }
            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.e(TAG_LOG, "Failed to send event to analytics!", t)
            }
        })
    }

    private fun handleInstallReferrer(installReferrer: String?): String {
        // Example: if the event passes INSTALL_REFERRER_DEFAULT and the device referrer is
        // "utm_source=ads", this check fails and the next one returns "utm_source=ads". If both
        // are empty or the default, the result is "".
        if(!installReferrer.isNullOrEmpty() && installReferrer != INSTALL_REFERRER_DEFAULT) return installReferrer
        val deviceInstallReferrer = mHelper.installReferrer
        if(!deviceInstallReferrer.isNullOrEmpty() && deviceInstallReferrer != INSTALL_REFERRER_DEFAULT) return deviceInstallReferrer
        return ""
    }
}
