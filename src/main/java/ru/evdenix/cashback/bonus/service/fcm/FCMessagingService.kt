/*
 * Receives Firebase Cloud Messaging events. Each message with a data payload is either queued to
 * WorkManager or handled inline, and any message whose notification part has a body is shown as a
 * system notification that reopens RootActivity with the message's extras. Token refreshes are
 * uploaded through AppDataInteractor with the composer applied, and the one pending upload is kept
 * in a field so that a newer token or onDestroy can cancel it.
 */
package ru.evdenix.cashback.bonus.service.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.disposables.Disposable

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.base.rx.Composer
import ru.evdenix.cashback.bonus.base.rx.SchedulerComposerFactory
import ru.evdenix.cashback.bonus.domain.interactors.AppDataInteractor
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.utils.PermissionUtils

/**
 * Both parameters have defaults, so Kotlin emits the no-argument constructor Android needs to
 * create the service.
 */
class FCMessagingService(
    private val appDataInteractor: AppDataInteractor = AppDataInteractor(),
    private val composer: Composer = SchedulerComposerFactory.android()
): FirebaseMessagingService() {

    companion object {

        /**
         * FCM puts the message id under this key in the extras that sendNotification forwards to
         * RootActivity.
         */
        const val FCM_DATA_MESSAGE_ID = "google.message_id"
        const val FCM_CUSTOM_DATA_CAMPAIGN = "campaign"
        private const val TAG_LOG = "FCloudMessagingService"
    }

    private var disposeSendRegToken: Disposable? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            if (isLongRunningJob()) {
                // Long-running tasks go through WorkManager.
                scheduleJob()
            } else {
                handleNow()
            }
        }

        // Runs for every message, and sendNotification returns early when there is no notification
        // part.
        sendNotification(remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        sendRegistrationToServer(newToken)
    }

    private fun isLongRunningJob() = false

    private fun handleNow() {
    }

    private fun scheduleJob() {
        val work = OneTimeWorkRequest.Builder(FCMWorker::class.java).build()
        WorkManager.getInstance(this)
           .beginWith(work)
           .enqueue()
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage FCM message body received.
     */
    private fun sendNotification(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification ?: return

        val intent = Intent(this, RootActivity::class.java).apply {
            // Missing extras become an empty Bundle, and CLEAR_TOP brings an existing RootActivity
            // forward by closing the activities above it.
            this.putExtras(remoteMessage.toIntent().extras ?: Bundle())
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val intentRequestCode = 0

        val pendingIntent =
            if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.getActivity(
                    this,
                    intentRequestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    intentRequestCode,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

        val body = notification.body.orEmpty()
        val title = notification.title.orEmpty()
        // A null or empty channel id falls back to the default channel id from resources.
        val channelId = if (notification.channelId.isNullOrEmpty()) getString(R.string.fcm_notify_channel_id_default) else notification.channelId!!

        // A title with an empty body, such as "Sale" and "", shows nothing.
        if (body.isEmpty()) return

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_fcm_notification)
            .setColor(resources.getColor(R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Posting is skipped unless PermissionUtils reports the notification permission as
        // granted, and the fixed id 0 makes each new notification replace the previous one.
        if (PermissionUtils.checkSelfPermissionForNotification()) {
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    /**
     * Отправка на сервер регистрационного токена FCM
     *
     * @param token - токен
     */
    private fun sendRegistrationToServer(token: String) {
        // Cancels an earlier upload still in flight, so only the latest token's result is handled.
        disposeSendRegToken?.dispose()
        disposeSendRegToken = appDataInteractor
            .updateFcmRegToken(token)
            .compose(composer.single())
            .subscribe({ response->
                if (response.code() == 204) {
                    // Only HTTP 204 is logged as success, and other response codes pass silently.
                    Log.i(TAG_LOG, "Reg token sent to server successfully.")
                }
            }, { t ->
                Log.e(TAG_LOG, "Failed to send reg token to server. Message: ${t.message}")
            })
    }

    override fun onDestroy() {
        disposeSendRegToken?.dispose()
        super.onDestroy()
    }

}
