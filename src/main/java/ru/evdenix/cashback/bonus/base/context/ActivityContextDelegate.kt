/*
 * Gives out the activity as a Context through a weak reference, so the delegate never keeps the
 * activity alive. It returns null once the activity is collected.
 */
package ru.evdenix.cashback.bonus.base.context

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

class ActivityContextDelegate(activity: AppCompatActivity) : ContextDelegate {
    private val activityRef= WeakReference(activity)
    override fun getContext(): Context? = activityRef.get()
}
