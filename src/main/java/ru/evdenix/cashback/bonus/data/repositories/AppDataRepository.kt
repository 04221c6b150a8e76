/*
 * Declares the app-level data contract: reading and writing a first-run flag and wiping the
 * database, plus RxJava Singles for the analytics domain, install source, review info and push
 * token upload.
 */
package ru.evdenix.cashback.bonus.data.repositories

import com.google.android.play.core.review.ReviewInfo
import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.models.AnalyticDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError

interface AppDataRepository {

    fun getAppSettingsIsFirstRun(): Boolean
    fun setAppSettingsIsFirstRun(firstRun: Boolean): Boolean
    fun clearDatabase()
    fun getAnalyticDomain(): Single<AnalyticDto>
    fun isInstalledFromPlayStore(): Single<Boolean>
    fun requestReviewInfo(): Single<ReviewInfo>
    fun updateFcmRegToken(token: String): Single<Response<BasicResponseError>>

}
