/*
 * Implements the app data store by delegating to device helpers and the internal API client.
 * Neither method keeps any state. Each call reads the device id or install source afresh.
 */
package ru.evdenix.cashback.bonus.data.app

import io.reactivex.Single
import retrofit2.Response
import ru.evdenix.cashback.bonus.data.requests.FcmTokenAttributes
import ru.evdenix.cashback.bonus.data.requests.FcmTokenData
import ru.evdenix.cashback.bonus.data.requests.FcmTokenRequest
import ru.evdenix.cashback.bonus.data.response.BasicResponseError
import ru.evdenix.cashback.bonus.service.InternalApiService
import ru.evdenix.cashback.bonus.utils.AndroidHelpers

internal class AppDataStoreImpl : AppDataStore {
    override fun isInstalledFromPlayStore(): Single<Boolean> {
        // Wrapping the helper in fromCallable defers the check until subscription, so it runs on
        // whatever scheduler the caller subscribes on.
        return Single.fromCallable {
            AndroidHelpers.isInstalledFromPlayStore()
        }
    }

    override fun updateFcmRegToken(token: String): Single<Response<BasicResponseError>> {
        // Builds a nested request of type "push_devices" carrying this device's id, the given
        // token and provider "fcm". The API's Single is returned unchanged.
        return InternalApiService.internalApi.updateFcmRegToken(
            FcmTokenRequest(
                FcmTokenData(
                    "push_devices",
                    FcmTokenAttributes(
                        deviceId = AndroidHelpers.getDeviceId(),
                        token = token,
                        provider = "fcm"
                    )
                )
            )
        )
    }
}
