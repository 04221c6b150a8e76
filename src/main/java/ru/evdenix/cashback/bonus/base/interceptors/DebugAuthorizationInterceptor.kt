/*
 * Performs the same steps as the authorization interceptor beside it. When an authorized session's
 * token has expired, it refreshes OAuth data, except on the OAuth access path. It then adds the
 * bearer token, app version and device headers and proceeds. Header names and values are written
 * inline as literals rather than taken from constants.
 */
package ru.evdenix.cashback.bonus.base.interceptors

import android.os.Build

import androidx.core.app.NotificationManagerCompat

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepository
import ru.evdenix.cashback.bonus.data.repositories.UserDataRepositoryImpl
import ru.evdenix.cashback.bonus.utils.AndroidHelpers

@Suppress("DEPRECATION")
class DebugAuthorizationInterceptor(
    private val userDataRepository: UserDataRepository = UserDataRepositoryImpl()
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        if (MainApp.isAuthorized() && userDataRepository.isTokenExpired() && chain.request().url.encodedPath != "/api/json/1.0/oauth/access/") {
            userDataRepository.refreshOAuthData()
        }

        // The bearer value is read from MainApp.token after any refresh call above. The push flag
        // is the string true or false from areNotificationsEnabled().
        val request: Request = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer ${MainApp.token}")
            .addHeader("client", "android")
            .addHeader("client-version", "2.0.16")
            .addHeader("X-APP-VERSION", "2.0.16")
            .addHeader("X-APP-BUILD", "191")
            .addHeader("X-APP-PUSHENABLED", NotificationManagerCompat.from(MainApp.context).areNotificationsEnabled().toString())
            .addHeader("X-DEVICE-ID", AndroidHelpers.getDeviceId())
            .addHeader("X-DEVICE-SYSTEMLANGUAGE", AndroidHelpers.getLocale())
            .addHeader("X-DEVICE-PLATFORM", "android")
            .addHeader("X-DEVICE-OSVERSION", Build.VERSION.RELEASE)
            .addHeader("X-DEVICE-TIMEZONE", AndroidHelpers.getTimeZoneOffset().toString())
            .addHeader("X-DEVICE-UUID", AndroidHelpers.getDeviceId())
            .addHeader("X-DEVICE-TYPE", Build.BRAND)
            .addHeader("X-DEVICE-MODELNAME", Build.MODEL)
            .build()

        // The response is returned unchanged, and this interceptor never inspects it.
        return chain.proceed(request)
    }
}
