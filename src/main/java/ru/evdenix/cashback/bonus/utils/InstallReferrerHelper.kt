/*
 * Reads the install referrer once through InstallReferrerClient and hands it to a caller-supplied
 * InstallCallback. The listener reads the details only after an OK setup response, and only if no
 * disconnect was reported. It then ends the connection whatever the response code was. On any
 * other response, a null result or an exception, the callback is never invoked.
 */
package ru.evdenix.cashback.bonus.utils

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlin.jvm.internal.Ref
import ru.evdenix.cashback.bonus.MainApp

object InstallReferrerHelper {
    interface InstallCallback {
        fun onResult(referrerDetails: ReferrerDetails)
    }

    fun checkInstall(callback: InstallCallback) {
        var client = InstallReferrerClient.newBuilder(MainApp.getContext()).build()

        // The setup and disconnect callbacks share this flag, so details are not requested after
        // the service has reported a disconnect.
        val isDisconnected = Ref.BooleanRef()
        try {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> try {
                            client?.run {
                                if (!isDisconnected.element) {
                                    val details = client.installReferrer
                                    if (details != null) {
                                        callback.onResult(details)
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                    client.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                    isDisconnected.element = true
                }
            })
        } catch (e: Exception) {
        }
    }
}
