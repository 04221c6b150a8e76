/*
 * Creates the analytics Retrofit once, when the object loads. Its base URL comes from the
 * cashback.analytics.url system property or the default host, and it uses a default Gson. The
 * client always adds the analytics headers, and on debug builds it also logs. Logging is added
 * after the header interceptor, so it sees the headers already attached.
 */
package ru.evdenix.cashback.bonus.service.analytics.evdenix

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.evdenix.cashback.bonus.BuildConfig
import ru.evdenix.cashback.bonus.base.interceptors.httplogging.HttpLoggingInterceptor

const val EVDENIX_ANALYTIC_URL = "https://events.cashback-portal.example"

object EvdenixAnalyticsService {
    private val mIsDebug: Boolean = BuildConfig.BUILD_TYPE.contains("debug")
    private val mGson = GsonBuilder()
        .create()

    private var client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthEvdenixAnalyticsInterceptor())
        .build()

    private var debugClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthEvdenixAnalyticsInterceptor())
        .addInterceptor(HttpLoggingInterceptor.getInstance())
        .build()

    private val mRetrofitForAnalytics: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("cashback.analytics.url") ?: EVDENIX_ANALYTIC_URL)
        .addConverterFactory(GsonConverterFactory.create(mGson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(if (mIsDebug) debugClient else client)
        .build()

    val evdenixAnalyticsApi: EvdenixAnalyticApi =
        mRetrofitForAnalytics.create(EvdenixAnalyticApi::class.java)

    /**
     * JvmName avoids a JVM signature clash with the getter generated for evdenixAnalyticsApi; both
     * return the same instance.
     */
    @JvmName("getEvdenixAnalyticsApiFun") fun getEvdenixAnalyticsApi(): EvdenixAnalyticApi = evdenixAnalyticsApi
}
