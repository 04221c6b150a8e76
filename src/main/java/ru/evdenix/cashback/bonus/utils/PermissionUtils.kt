/*
 * Picks the runtime permission for reading images or for posting notifications on the running
 * Android version, and reports whether it is granted for the MainApp context. Each check logs the
 * SDK level, the permission name and the result. Below the level where its permission applies, it
 * returns true without asking.
 */
package ru.evdenix.cashback.bonus.utils

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import ru.evdenix.cashback.bonus.MainApp

object PermissionUtils{
    private const val TAG_LOG = "PermissionUtils"
    private const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    private const val READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"
    private const val READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE"
    fun checkSelfPermissionForImages(): Boolean{
        // Before API 23 (M) permissions are granted at install time, so no runtime check is made.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            Log.d(TAG_LOG, "checkSelfPermissionForImages | No need to ask for permission! Current SDK: " + Build.VERSION.SDK_INT)
            return true
        }
        val permissionName = getPermissionNameForImages()
        val isPermissionGranted = ContextCompat.checkSelfPermission(MainApp.getContext(), permissionName) == PackageManager.PERMISSION_GRANTED
        Log.d(TAG_LOG, "checkSelfPermissionForImages | CurrentSDK: "+ Build.VERSION.SDK_INT + " | PermissionName: " + permissionName + " | isPermissionGranted: " + isPermissionGranted)
        return isPermissionGranted
    }
    fun getPermissionNameForImages(): String{
        // Up to API 32 (S_V2) image access uses READ_EXTERNAL_STORAGE. From API 33 on it uses
        // READ_MEDIA_IMAGES, so an API 33 device gets READ_MEDIA_IMAGES.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2){
            return READ_EXTERNAL_STORAGE
        }
        return READ_MEDIA_IMAGES
    }
    fun getPermissionNameForNotification(): String {
        return POST_NOTIFICATIONS
    }
    fun checkSelfPermissionForNotification(): Boolean{
        val currentSDK = Build.VERSION.SDK_INT
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // count as granted.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){//не тиарумизу
            Log.d(TAG_LOG, "checkSelfPermissionForNotification | No need to ask for permission! Current SDK: "+ currentSDK)
            return true
        }
        val permissionName = getPermissionNameForNotification()
        val isPermissionGranted = ContextCompat.checkSelfPermission(MainApp.getContext(), permissionName) == PackageManager.PERMISSION_GRANTED
        Log.d(TAG_LOG, "checkSelfPermissionForNotification | CurrentSDK: "+ currentSDK + " | PermissionName: " + permissionName + " | isPermissionGranted: " + isPermissionGranted)
        return isPermissionGranted
    }
}
