/*
 * Formats Unix timestamps as day.month.year strings in the device's default locale and time zone.
 * Most variants take seconds and multiply them by 1000, while toSupportDate takes milliseconds as
 * they are.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val LOCATE_TO_UTC_DIFF = 1000 * 60 * 60 * 3 // UTC+3

fun Int.toDate(): String {
    val sdf = SimpleDateFormat("dd.MM.yy HH:mm" , Locale.getDefault())
    // The Long multiplier widens the Int before multiplying, so it can't overflow. For example,
    // 1,700,000,000 s becomes 1,700,000,000,000 ms.
    val dateInMillis = this * 1000L
    return sdf.format(Date(dateInMillis))
}

fun Int.toDateWithoutTime(): String {
    val sdf = SimpleDateFormat("dd.MM.yy" , Locale.getDefault())
    val dateInMillis = this * 1000L
    return sdf.format(Date(dateInMillis))
}

fun Long.toDate(): String {
    val sdf = SimpleDateFormat("dd.MM.yy HH:mm" , Locale.getDefault())
    val dateInMillis = this * 1000L
    return sdf.format(Date(dateInMillis))
}

fun Long.toSupportDate(): String {
    val sdf = SimpleDateFormat("dd.MM.yyyy" , Locale.getDefault())
    val dateInMillis = this
    return sdf.format(Date(dateInMillis))
}

fun Long.toDateDdMmYyyyFormat(): String {
    val sdf = SimpleDateFormat("dd.MM.yyyy" , Locale.getDefault())
    val dateInMillis = this * 1000L
    return sdf.format(Date(dateInMillis))
}
