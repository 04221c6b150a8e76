/*
 * Gathers device, app, user and install-referrer details for analytics events. init opens a
 * connection to the Play install-referrer service. Once setup reports OK, it caches the referrer
 * details in a field that installReferrer reads. Until then, or if setup or the read fails,
 * installReferrer returns an empty string. The other properties are rebuilt on every read from the
 * application context, Build constants and helper utilities.
 */
package ru.evdenix.cashback.bonus.data.analytics.evdenix

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.analytics.evdenix.entity.AppInfoEntity
import ru.evdenix.cashback.bonus.data.analytics.evdenix.entity.DeviceInfoEntity
import ru.evdenix.cashback.bonus.data.analytics.evdenix.entity.UserInfoEntity
import ru.evdenix.cashback.bonus.utils.AndroidHelpers

class EvdenixAnalyticsHelper {
    private var mReferrerDetails: ReferrerDetails? = null

    fun init() {
        // Each init call builds a new client and overwrites the cached details only on success.
        val referrerClient = InstallReferrerClient.newBuilder(MainApp.getContext()).build()
        try {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                // Set on disconnect, so an OK result arriving afterwards does not try to read from
                // a dropped connection.
                var isDisconnected = false
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    try {
                        // Any exception while reading the referrer is swallowed, which leaves the
                        // cached details null.
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK && !isDisconnected) mReferrerDetails =
                            referrerClient.installReferrer
                    } catch (e: Exception) {
                    } finally {
                        // The connection is closed whatever the outcome, because the details are
                        // read once and then kept.
                        referrerClient.endConnection()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    isDisconnected = true
                }
            })
        } catch (e: Exception) {
            // If starting the connection throws, the client is closed and nothing is cached.
            referrerClient.endConnection()
        }
    }

    val deviceInfo: DeviceInfoEntity
        get() {
            // From API 24 the configuration holds a locale list whose first entry is the primary
            // locale. Older versions expose only a single locale.
            val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MainApp.getContext().resources.configuration.locales[0].language
            } else {
                MainApp.getContext().resources.configuration.locale.language
            }
            val systemVersion = Build.VERSION.RELEASE
            val timeZone = AndroidHelpers.getTimeZoneOffset().toString()
            val deviceId = AndroidHelpers.getDeviceId()
            val brand = Build.BRAND
            val model = Build.MODEL
            return DeviceInfoEntity(
                language,
                "android",
                systemVersion,
                timeZone,
                deviceId,
                brand,
                model
            )
        }

    val appInfo: AppInfoEntity
        get() {
            // Version name and build number are fixed strings here rather than read from the
            // installed package.
            val APP_VERSION = "2.0.16"
            val BUILD_NUMBER = "191"
            // Whether the user currently allows notifications for the app, checked again on every
            // read.
            val IS_PUSH_AVAILABLE =
                NotificationManagerCompat.from(MainApp.getContext()).areNotificationsEnabled()
            return AppInfoEntity(
                APP_VERSION,
                BUILD_NUMBER,
                IS_PUSH_AVAILABLE
            )
        }

    val installReferrer: String
        get() {
            // Read once into a local. With no cached details, an empty string is returned.
            val referrerDetails = mReferrerDetails
            return referrerDetails?.installReferrer ?: ""
        }

    val userInfo: UserInfoEntity
        get() {
            val advertisingID = AndroidHelpers.getInternalDeviceId()
            val userID = MainApp.getUserId()
            // This is the same getDeviceId value that deviceInfo sends as its device id.
            val externalUserID = AndroidHelpers.getDeviceId()
            return UserInfoEntity(advertisingID, userID, externalUserID)
        }
}
