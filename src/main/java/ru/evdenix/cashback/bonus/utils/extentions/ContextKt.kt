/*
 * Shows toasts, checks for a connected network and checks whether an app can be launched, as
 * extensions on Android types. A toast is shown only when a context exists, so a null or detached
 * fragment does nothing. Below API 30 the toast's own view is adjusted to center its text before
 * showing.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment?.toast(message: String, length: Int = Toast.LENGTH_LONG) = this?.context?.toast(message, length)

fun Context?.toast(message: String, length: Int = Toast.LENGTH_LONG) {
    // From API 30 the text toast's view can't be changed, so it is shown as built.
    if (this != null && Build.VERSION.SDK_INT >= 30) {
        Toast.makeText(
            this,
            message,
            length
        ).show()
    } else if (this != null) {
        val toast = Toast.makeText(
            this,
            message,
            length
        )
        // Center the text of the default toast view on older APIs
        val viewGroup = toast.view as LinearLayout
        // The first child is taken as the message text view, and both that text and the toast are
        // centered.
        if (viewGroup.childCount > 0) {
            val textView = viewGroup.getChildAt(0) as TextView
            textView.gravity = Gravity.CENTER
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        }
        toast.show()
    }
}

/**
 * On API 23 and later the active network's capabilities are checked. Older versions read the
 * network info type instead. Either way only Wi-Fi, cellular and Ethernet count, and any other
 * transport returns false. The check looks at transport only, not at whether the network is
 * validated.
 */
fun Context.isInternetAvailable(): Boolean {
    val result: Boolean
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A missing active network or missing capabilities returns false at once.
        val nw = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
        result = when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        connectivityManager.run {
            result = connectivityManager.activeNetworkInfo?.run {
                when (type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }
            } ?: false
        }
    }
    return result
}

/**
 * The same check for callers that pass the context as an argument.
 */
@JvmName("isInternetAvailableFor")
fun isInternetAvailable(context: Context): Boolean = context.isInternetAvailable()

/**
 * An app counts as installed only if it has a launch intent, so a package without a launcher
 * activity returns false.
 */
fun Context.isProgramAppInstalled(packageName: String): Boolean {
    return this.packageManager?.getLaunchIntentForPackage(packageName) != null
}

/**
 * The same check for callers that pass the context as an argument.
 */
@JvmName("isProgramAppInstalledFor")
fun isProgramAppInstalled(context: Context, packageName: String): Boolean =
    context.isProgramAppInstalled(packageName)
