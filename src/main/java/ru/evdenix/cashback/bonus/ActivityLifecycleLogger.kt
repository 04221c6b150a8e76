/*
 * Turns the activity lifecycle callbacks it overrides into Log.d lines under one tag, so the order
 * in which screens are created, shown, hidden, saved and destroyed can be followed in logcat; it
 * logs nothing until registered with Application.registerActivityLifecycleCallbacks.
 */
package ru.evdenix.cashback.bonus

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * Logs each activity lifecycle callback with the activity's class name.
 */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    /**
     * One tag for all seven callbacks, so filtering logcat on it shows how they interleave across
     * activities.
     */
    private val TAG_LOG = "ActivityLifecycle"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG_LOG, "onCreated: ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG_LOG, "onStarted: ${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(TAG_LOG, "onResumed: ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(TAG_LOG, "onPaused: ${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG_LOG, "onStopped: ${activity.javaClass.simpleName}")
    }

    /**
     * Logs only; outState is left untouched, so nothing extra is saved.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d(TAG_LOG, "onSaveInstanceState: ${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG_LOG, "onDestroyed: ${activity.javaClass.simpleName}")
    }
}
