/*
 * Contract for an app store backend: its name, an availability check, and opening the app's
 * listing.
 */
package ru.evdenix.cashback.bonus.store

import android.content.Context

interface StoreApi {
    fun getStoreName(): String
    fun isSDKAvailable(context: Context): Boolean
    fun openAppStore(context: Context)
    fun canOpenAppStore(): Boolean
}
