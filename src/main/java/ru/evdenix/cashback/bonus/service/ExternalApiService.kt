/*
 * Builds Retrofit clients for arbitrary hosts. Each getExternalApi call creates a new Retrofit for
 * the given base URL, and all of them share one lenient Gson. On debug builds the logging client
 * is used.
 */
package ru.evdenix.cashback.bonus.service

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.evdenix.cashback.bonus.BuildConfig
import ru.evdenix.cashback.bonus.base.interceptors.httplogging.HttpLoggingInterceptor

object ExternalApiService {

    val AEPLATFORM_REDIRECT: String = "https://redirect.aeplatform.ru/"
    private val mIsDebug: Boolean = BuildConfig.BUILD_TYPE.contains("debug")

    private var client = OkHttpClient.Builder().build()
    private var debugClient: OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor.getInstance())
            .build()

    private val gson = GsonBuilder()
        .setLenient()
        .create()

    fun getExternalApi(url: String): ExternalApi = getRetrofit(url).create(ExternalApi::class.java)

    /**
     * The URL must be absolute and, when it has a path, must end with a slash, or Retrofit throws
     * IllegalArgumentException.
     */
    private fun getRetrofit(url: String) =
        Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(if (mIsDebug) debugClient else client)
            .build()
}
