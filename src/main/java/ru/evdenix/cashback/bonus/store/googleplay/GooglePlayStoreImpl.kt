package ru.evdenix.cashback.bonus.store.googleplay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.store.StoreApi

class GooglePlayStoreImpl : StoreApi {

    companion object {
        private const val STORE_PACKAGE_NAME = "com.android.vending"
        private const val STORE_URI = "market://details?id="
        private const val STORE_NAME = "Google play"
    }

    override fun getStoreName(): String = STORE_NAME

    // true - если google play установлен и обновлен
    override fun isSDKAvailable(context: Context): Boolean = isGMSSdkAvailable(context)

    override fun openAppStore(context: Context) {
        openPlayMarket(context)
    }

    override fun canOpenAppStore(): Boolean = true

    // True - если google play установлен и доступен
    private fun isGMSSdkAvailable(context: Context): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        // Any other status, such as services missing, disabled or needing an update, yields false.
        return availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun openPlayMarket(context: Context) {
        try {
            // If the Play Store app is absent, no activity matches the package-restricted intent
            // and startActivity throws, so the toast is shown instead.
            context.startActivity(getIntentForAppStore(context))
        } catch (e: Exception) {
            Toast.makeText(context, R.string.feedback_no_suitable_app, Toast.LENGTH_SHORT).show()
        }
    }

    private fun getIntentForAppStore(context: Context): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("$STORE_URI${context.packageName}")
        intent.setPackage(STORE_PACKAGE_NAME)

        return intent
    }
}
