/*
 * Implements AppDataRepository mostly by delegation. The first-run flag goes to SPDataStore, the
 * install check and token upload go to AppDataStore, the analytics domain comes from
 * InternalApiService, and the wipe acts on DBService's database. Only requestReviewInfo does its
 * own work, wrapping the Play review task in a Single.
 */
package ru.evdenix.cashback.bonus.data.repositories

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.Single
import io.reactivex.SingleEmitter
import retrofit2.Response
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.app.AppDataStore
import ru.evdenix.cashback.bonus.data.app.AppDataStoreImpl
import ru.evdenix.cashback.bonus.data.db.DBService
import ru.evdenix.cashback.bonus.data.models.AnalyticDto
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.data.sp.SPDataStore
import ru.evdenix.cashback.bonus.service.InternalApiService

/**
 * Both stores default to fresh instances, so callers can pass their own instead.
 */
class AppDataRepositoryImpl(
    private val prefs: SPDataStore = SPDataStore(),
    private val mUtilsDataStore: AppDataStore = AppDataStoreImpl()
) : AppDataRepository {

    override fun getAppSettingsIsFirstRun(): Boolean {
        return prefs.getAppSettingsIsFirstRun()
    }

    override fun setAppSettingsIsFirstRun(firstRun: Boolean): Boolean {
        return prefs.setAppSettingsIsFirstRun(firstRun)
    }

    override fun clearDatabase() {
        // Empties every table of the database held by DBService, so all locally stored data is
        // lost, not just settings.
        DBService.mAppDataBase.clearAllTables()
    }

    override fun getAnalyticDomain(): Single<AnalyticDto> {
        return InternalApiService.internalApi.getAnalyticDomain()
    }

    override fun isInstalledFromPlayStore(): Single<Boolean> {
        return mUtilsDataStore.isInstalledFromPlayStore()
    }

    override fun requestReviewInfo(): Single<ReviewInfo> {
        // Single.create defers the work, so the review manager is built and the request sent only
        // when someone subscribes. Each subscription sends a new request.
        return Single.create { emitter: SingleEmitter<ReviewInfo> ->
            val manager: ReviewManager = ReviewManagerFactory.create(MainApp.getApplicationContext())
            val request = manager.requestReviewFlow()
            // The listener runs when the Play task finishes. A successful task emits its
            // ReviewInfo, and a failed one emits its exception, or a generic Exception if the task
            // reports none.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    emitter.onSuccess(task.result!!)
                } else {
                    if (task.exception != null) {
                        val exception = task.exception
                        emitter.onError(exception!!)
                    } else {
                        emitter.onError(Exception("Failed to request review!"))
                    }
                }
            }
        }
    }

    override fun updateFcmRegToken(token: String): Single<Response<BasicResponseError>> {
        return mUtilsDataStore.updateFcmRegToken(token)
    }

}
