/*
 * A source of a Context that may no longer exist, hence the nullable return.
 */
package ru.evdenix.cashback.bonus.base.context

import android.content.Context

interface ContextDelegate {
    fun getContext(): Context?
}
