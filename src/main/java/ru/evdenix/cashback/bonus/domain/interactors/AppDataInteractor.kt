/*
 * Forwards a new FCM registration token to the app-data repository and returns its Single. The
 * repository defaults to AppDataRepositoryImpl but can be passed in, for example as a fake in
 * tests.
 */
package ru.evdenix.cashback.bonus.domain.interactors

import io.reactivex.Single

import retrofit2.Response

import ru.evdenix.cashback.bonus.data.repositories.AppDataRepository
import ru.evdenix.cashback.bonus.data.repositories.AppDataRepositoryImpl
import ru.evdenix.cashback.bonus.data.response.BasicResponseError

class AppDataInteractor(
    private val mAppDataRepository: AppDataRepository = AppDataRepositoryImpl()
) {

    fun updateFcmRegToken(token: String): Single<Response<BasicResponseError>> {
        return mAppDataRepository.updateFcmRegToken(token)
    }
}
