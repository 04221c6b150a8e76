/*
 * Holds any Context weakly. getContext returns null after that context has been garbage collected.
 */
package ru.evdenix.cashback.bonus.base.context

import android.content.Context
import java.lang.ref.WeakReference

class ContextContextDelegate(context: Context) : ContextDelegate {
    private val contextRef = WeakReference(context)
    override fun getContext(): Context? = contextRef.get()
}
