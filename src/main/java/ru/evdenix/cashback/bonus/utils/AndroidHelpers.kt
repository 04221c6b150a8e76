/*
 * Reads device and app facts through the application context held by MainApp: the ANDROID_ID
 * setting, the first locale's language code, the raw time zone offset in minutes, whether Google
 * Play installed the app, and a device id taken from the stored user token. The functions keep no
 * state and can be called in any order. Only getInternalDeviceId depends on SPDataStore already
 * holding a token.
 */
package ru.evdenix.cashback.bonus.utils

import android.annotation.SuppressLint
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.Calendar
import java.util.Date
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.data.TokenData
import ru.evdenix.cashback.bonus.data.sp.SPDataStore

/*
    Класс для помощи и работе с андроид устройством: получение данных и настроек устройства
 */
object AndroidHelpers {
    private const val TAG_LOG = "AndroidHelpers"
    private const val PACKAGE_NAME_G_PLAY_STORE = "com.android.vending"
    //получаем device id устройства
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        return Settings.Secure.getString(MainApp.getApplicationContext().contentResolver, Settings.Secure.ANDROID_ID)
    }
    fun getLocale(): String { val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) MainApp.getContext().resources.configuration.locales[0] else MainApp.getContext().resources.configuration.locale; return  locale.language}

////////////////////////////дата и время/////////////////////////////

    fun getTimeZoneOffset(): Int {
        try {
            // rawOffset is in milliseconds and ignores daylight saving, so dividing by 60 and by
            // 1000 gives minutes; UTC+3 gives 10800000 / 60 / 1000 = 180.
            return Calendar.getInstance().timeZone.rawOffset / 60 / 1000
        } catch (e: java.lang.Exception) {

        }
        return  if(Date().timezoneOffset < 0) -(Date().timezoneOffset) else  Date().timezoneOffset
    }

    /**
     * checks if our app was installed from playstore
     *
     * @return true if it is from playstore
     */
    fun isInstalledFromPlayStore(): Boolean {
        try {
            val context = MainApp.getApplicationContext()
            val manager: PackageManager = context.packageManager
            val installer: String? =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    manager.getInstallerPackageName(context.packageName)
                } else {
                    val info: InstallSourceInfo =
                        manager.getInstallSourceInfo(context.packageName)
                    info.installingPackageName
                }
            // The constant is compared first, so a null installer returns false. Any exception
            // above is logged and falls through to false.
            return PACKAGE_NAME_G_PLAY_STORE == installer
        } catch (e: Exception) {
            Log.e(TAG_LOG, "Failed to detect installed place! Message: " + e.message)
        }
        return false
    }

   fun getInternalDeviceId(): String {
        val token = SPDataStore().getUserToken()
        var deviceId = ""
        // An empty string is returned when no token is stored, when it is empty, or when it has
        // fewer than three dot-separated parts. Only the second part is read: it is decoded as
        // URL-safe Base64 into UTF-8 JSON and mapped to TokenData. A part that is not valid Base64
        // or JSON throws out of this function.
        if(token?.isNotEmpty() == true){
            val arr = token.split(".")
            if(arr.size > 2){
                val tokenBody = arr[1]
                val tokenObject = JsonParser.parseString(decodeFromBase64(tokenBody)).asJsonObject
                val dataToken = Gson().fromJson(tokenObject, TokenData::class.java)
                deviceId = dataToken.deviceId ?: ""
            }
        }
        return deviceId
    }

    private fun decodeFromBase64(str: String): String {
        return String(Base64.decode(str, Base64.URL_SAFE), charset("UTF-8"))
    }

}
