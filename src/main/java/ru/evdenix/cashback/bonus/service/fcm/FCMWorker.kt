package ru.evdenix.cashback.bonus.service.fcm

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Runs the long-running part of an FCM data message that FCMessagingService schedules through
 * WorkManager. Like handleNow there, it has no work of its own yet and always succeeds.
 */
class FCMWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.d(TAG_LOG, "Performing long running task in scheduled job")
        return Result.success()
    }

    companion object {
        private const val TAG_LOG = "FCMWorker"
    }
}
