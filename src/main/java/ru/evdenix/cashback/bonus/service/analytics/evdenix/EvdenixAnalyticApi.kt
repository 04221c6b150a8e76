/*
 * Retrofit interface that POSTs one analytics event as JSON to the event path under API_PATH; the
 * Call sends only when it is executed or enqueued.
 */
package ru.evdenix.cashback.bonus.service.analytics.evdenix

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import ru.evdenix.cashback.bonus.data.analytics.evdenix.entity.EvdenixAnalyticsEventEntity

interface EvdenixAnalyticApi {
    companion object {
        const val API_PATH = "/api/v1"
    }
    @POST("$API_PATH/event")
    fun onNewEvent(@Body eventEntity: EvdenixAnalyticsEventEntity): Call<Any>
}
