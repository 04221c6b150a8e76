/*
 * Stamps every outgoing analytics request with a fixed auth token header and several device
 * headers: device id, locale, platform, OS release, time zone offset, brand and model. It copies
 * the request, adds these headers and passes the copy down the chain without other changes.
 */
package ru.evdenix.cashback.bonus.service.analytics.evdenix

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.evdenix.cashback.bonus.utils.AndroidHelpers

private const val HEADER_AUTHORIZATION = "X-AUTH-TOKEN"
private const val HEADER_AUTHORIZATION_VALUE = "YOUR_ANALYTICS_AUTH_TOKEN"
private const val HEADER_DEVICE_ID = "X-DEVICE-ID"
private const val HEADER_DEVICE_SYSTEM_LANGUAGE = "X-DEVICE-SYSTEMLANGUAGE"
private const val HEADER_DEVICE_PLATFORM = "X-DEVICE-PLATFORM"
private const val HEADER_DEVICE_PLATFORM_VALUE = "android"
private const val HEADER_DEVICE_OS_VERSION = "X-DEVICE-OSVERSION"
private const val HEADER_DEVICE_TIME_ZONE = "X-DEVICE-TIMEZONE"
private const val HEADER_DEVICE_UUID = "X-DEVICE-UUID"
private const val HEADER_DEVICE_TYPE = "X-DEVICE-TYPE"
private const val HEADER_DEVICE_MODEL_NAME = "X-DEVICE-MODELNAME"
class AuthEvdenixAnalyticsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header already on the request would be sent
        // twice. The same getDeviceId value fills both X-DEVICE-ID and X-DEVICE-UUID.
        val builder = chain.request()
            .newBuilder()
            .addHeader(HEADER_AUTHORIZATION, HEADER_AUTHORIZATION_VALUE)
            .addHeader(HEADER_DEVICE_ID, AndroidHelpers.getDeviceId())
            .addHeader(HEADER_DEVICE_SYSTEM_LANGUAGE, AndroidHelpers.getLocale())
            .addHeader(HEADER_DEVICE_PLATFORM, HEADER_DEVICE_PLATFORM_VALUE)
            .addHeader(HEADER_DEVICE_OS_VERSION, Build.VERSION.RELEASE)
            .addHeader(HEADER_DEVICE_TIME_ZONE, AndroidHelpers.getTimeZoneOffset().toString())
            .addHeader(HEADER_DEVICE_UUID, AndroidHelpers.getDeviceId())
            .addHeader(HEADER_DEVICE_TYPE, Build.BRAND)
            .addHeader(HEADER_DEVICE_MODEL_NAME, Build.MODEL)
        val res: Request = builder
            .build()
        return chain.proceed(res)
    }
}
