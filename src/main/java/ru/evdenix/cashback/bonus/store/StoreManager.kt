/*
 * Forwards store calls to one StoreApi, built by StoreFactory on first use of this object;
 * canOpenAppStore is not exposed.
 */
package ru.evdenix.cashback.bonus.store

import android.content.Context

object StoreManager {
    private val mStoreImpl: StoreApi = StoreFactory.getStore()

    fun getStoreName(): String = mStoreImpl.getStoreName()

    fun getSDKStatus(context: Context): Boolean =
        mStoreImpl.isSDKAvailable(context)

    fun openAppStore(context: Context) {
        mStoreImpl.openAppStore(context)
    }
}
