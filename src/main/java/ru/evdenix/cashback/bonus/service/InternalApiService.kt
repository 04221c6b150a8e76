/*
 * Creates the backend Retrofit once, when the object first loads. The cashback.api.url system
 * property, if set by then, overrides the default host, and it is read only that once. A Gson with
 * an ApiIncluded adapter and lenient parsing decodes the replies. The client is chosen by build
 * type.
 */
package ru.evdenix.cashback.bonus.service

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.evdenix.cashback.bonus.BuildConfig
import ru.evdenix.cashback.bonus.base.interceptors.AuthorizationInterceptor
import ru.evdenix.cashback.bonus.base.interceptors.DebugAuthorizationInterceptor
import ru.evdenix.cashback.bonus.base.interceptors.ErrorHandlerInterceptor
import ru.evdenix.cashback.bonus.base.interceptors.httplogging.HttpLoggingInterceptor
import ru.evdenix.cashback.bonus.data.response.ApiIncluded
import ru.evdenix.cashback.bonus.data.response.ApiIncludedTypeAdapter

const val INTERNAL_API_BASE_URL = "https://cashback-portal.example"

object InternalApiService {

    /**
     * A build type named debug or qaDebug matches; Debug does not, because contains is
     * case-sensitive.
     */
    private val mIsDebug: Boolean = BuildConfig.BUILD_TYPE.contains("debug")

    private var client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthorizationInterceptor())
        .addInterceptor(ErrorHandlerInterceptor())
        .build()

    /**
     * OkHttp runs these interceptors in the order they are added, so logging sees the request
     * after the authorization and error interceptors have handled it.
     */
    private var debugClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(DebugAuthorizationInterceptor())
        .addInterceptor(ErrorHandlerInterceptor())
        .addInterceptor(HttpLoggingInterceptor.getInstance())
        .build()

    private val gson = GsonBuilder()
        .registerTypeAdapter(ApiIncluded::class.java, ApiIncludedTypeAdapter())
        .setLenient()
        .create()

    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("cashback.api.url") ?: INTERNAL_API_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(if (mIsDebug) debugClient else client)
        .build()

    val internalApi: InternalApi = retrofit.create(InternalApi::class.java)

    /**
     * JvmName avoids a clash with the JVM getter generated for internalApi; both return the same
     * instance.
     */
    @JvmName("getInternalApiFun") fun getInternalApi(): InternalApi = internalApi
}
