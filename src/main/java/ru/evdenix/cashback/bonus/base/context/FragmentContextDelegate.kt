/*
 * Returns the fragment's host activity. It returns null when the fragment is collected or not
 * attached to an activity.
 */
package ru.evdenix.cashback.bonus.base.context

import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class FragmentContextDelegate(fragment: Fragment): ContextDelegate {
    private val fragmentRef= WeakReference(fragment)
    override fun getContext(): Context? = fragmentRef.get()?.activity
}
