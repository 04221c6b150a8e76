/*
 * Adds authentication and device headers to every outgoing OkHttp request, first asking the user
 * data repository to refresh OAuth data when the app reports an authorized session whose token has
 * expired. On each call it checks expiry, rebuilds the request with a bearer token from MainApp
 * and device details from AndroidHelpers and Android's Build fields, then passes it on. The
 * refresh step runs before the headers are built, so the token is read afterwards.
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

/**
 * The repository defaults to a new UserDataRepositoryImpl, and passing another one replaces the
 * expiry check and refresh.
 */
@Suppress("DEPRECATION")
class AuthorizationInterceptor(
    private val userDataRepository: UserDataRepository = UserDataRepositoryImpl()
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // The path must match exactly: a request to /api/json/1.0/oauth/access/ skips the refresh,
        // while /api/json/1.0/oauth/access without the trailing slash does not.
        if (MainApp.isAuthorized() && userDataRepository.isTokenExpired() && chain.request().url.encodedPath != "/api/json/1.0/oauth/access/") {
            userDataRepository.refreshOAuthData()
        }

        // addHeader appends rather than replaces, so a header already on the request is sent
        // twice. X-DEVICE-ID and X-DEVICE-UUID carry the same getDeviceId() value.
        val request: Request = chain.request().newBuilder()
            .addHeader(HEADER_AUTHORIZATION, "Bearer ${MainApp.token}")
            .addHeader(HEADER_CLIENT, HEADER_DEVICE_PLATFORM_VALUE)
            .addHeader(HEADER_CLIENT_VERSION, "2.0.16")
            .addHeader(HEADER_APP_VERSION, "2.0.16")
            .addHeader(HEADER_APP_BUILD, "191")
            .addHeader(HEADER_APP_PUSHENABLED, NotificationManagerCompat.from(MainApp.context).areNotificationsEnabled().toString())
            .addHeader(HEADER_DEVICE_ID, AndroidHelpers.getDeviceId())
            .addHeader(HEADER_DEVICE_SYSTEM_LANGUAGE, AndroidHelpers.getLocale())
            .addHeader(HEADER_DEVICE_PLATFORM, HEADER_DEVICE_PLATFORM_VALUE)
            .addHeader(HEADER_DEVICE_OS_VERSION, Build.VERSION.RELEASE)
            .addHeader(HEADER_DEVICE_TIME_ZONE, AndroidHelpers.getTimeZoneOffset().toString())
            .addHeader(HEADER_DEVICE_UUID, AndroidHelpers.getDeviceId())
            .addHeader(HEADER_DEVICE_TYPE, Build.BRAND)
            .addHeader(HEADER_DEVICE_MODEL_NAME, Build.MODEL)
            .build()

        return chain.proceed(request)
    }

}

private const val HEADER_AUTHORIZATION = "Authorization"
private const val HEADER_CLIENT = "client"
private const val HEADER_CLIENT_VERSION = "client-version"
private const val HEADER_APP_VERSION = "X-APP-VERSION"
private const val HEADER_APP_BUILD = "X-APP-BUILD"
private const val HEADER_APP_PUSHENABLED = "X-APP-PUSHENABLED"
private const val HEADER_DEVICE_ID = "X-DEVICE-ID"
private const val HEADER_DEVICE_SYSTEM_LANGUAGE = "X-DEVICE-SYSTEMLANGUAGE"
private const val HEADER_DEVICE_PLATFORM = "X-DEVICE-PLATFORM"
/**
 * Used both as the client header value and as the X-DEVICE-PLATFORM value.
 */
private const val HEADER_DEVICE_PLATFORM_VALUE = "android"
private const val HEADER_DEVICE_OS_VERSION = "X-DEVICE-OSVERSION"
private const val HEADER_DEVICE_TIME_ZONE = "X-DEVICE-TIMEZONE"
private const val HEADER_DEVICE_UUID = "X-DEVICE-UUID"
private const val HEADER_DEVICE_TYPE = "X-DEVICE-TYPE"
private const val HEADER_DEVICE_MODEL_NAME = "X-DEVICE-MODELNAME"
