/*
 * Retrofit interface whose one GET goes to the URL the caller passes; an absolute URL replaces the
 * base.
 */
package ru.evdenix.cashback.bonus.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url
import ru.evdenix.cashback.bonus.data.models.ApiProgramRedirectUrlDto

interface ExternalApi {

    @GET
    fun getRedirectUrl(@Url redirectUrl: String): Single<ApiProgramRedirectUrlDto>
}
