/*
 * Fetches the device's current FCM token and uploads it through AppDataInteractor, outside the
 * messaging service. sendFCMTokenToServer starts an asynchronous Firebase task, and when that task
 * succeeds with a non-empty token, the upload starts. The upload's subscription is kept in
 * mDisposeSendRegToken, which all callers share because this is a singleton. onCleared disposes
 * that subscription, so it belongs at the end of the caller's scope.
 */
package ru.evdenix.cashback.bonus.service.fcm

import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AppDataInteractor

object FcmHelper {
    private const val TAG_LOG = "FcmHelper"

    private var mDisposeSendRegToken: Disposable? = null

    private val mAppDataInteractor = AppDataInteractor()
    private val mComposer = SchedulerComposerFactory.android()

    /**
     * Получение и отправка на сервер FCM токен
     */
    fun sendFCMTokenToServer() {
        getAndSendFcmToken()
    }

    fun onCleared() {
        mDisposeSendRegToken?.dispose()
    }

    /**
     * Считываем из FCM сохранённый токен
     */
    private fun getAndSendFcmToken() {
        // Get the initial FCM token
        val token = FirebaseMessaging.getInstance().token
        token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed token request is dropped without logging or retry.
                return@addOnCompleteListener
            }
            val fcmToken = task.result

            if (fcmToken?.isNotEmpty() == true) {
                sendFcmTokenToServer(fcmToken)
            }
        }
    }

    /**
     * Отправка на сервер регистрационного токена FCM
     *
     * @param token - токен
     */
    private fun sendFcmTokenToServer(token: String){
        // Calling again before the previous upload finishes cancels that upload.
        mDisposeSendRegToken?.dispose()
        mDisposeSendRegToken = mAppDataInteractor
            .updateFcmRegToken(token)
            .compose(mComposer.single())
            .subscribe({ response ->
                if (response.code() == 204) {
                    // Only a 204 response counts as success.
                    Log.i(TAG_LOG, "Reg token sent to server successfully.")
                }
            }, { t ->
                Log.e(TAG_LOG, "Failed to send reg token to server. Message: ${t.message}")
            })
    }
}
