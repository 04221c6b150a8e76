/*
 * Declares app-level operations: registering the push token with the backend and checking whether
 * the app was installed from the Play Store.
 */
package ru.evdenix.cashback.bonus.data.app

import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.response.BasicResponseError

interface AppDataStore {

    fun updateFcmRegToken(token: String): Single<Response<BasicResponseError>>

    fun isInstalledFromPlayStore(): Single<Boolean>
}
