/*
 * The overload is chosen by the argument's static type. An AppCompatActivity passed through a
 * variable typed as Context gets the generic weak wrapper.
 */
package ru.evdenix.cashback.bonus.base.context

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object ContextDelegateFactory {
    fun create(context: Context) = ContextContextDelegate(context)
    fun create(fragment: Fragment) = FragmentContextDelegate(fragment)
    fun create(activity: AppCompatActivity) = ActivityContextDelegate(activity)
}
