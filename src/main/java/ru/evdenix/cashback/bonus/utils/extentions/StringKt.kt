/*
 * Parses strings to numbers with zero as the fallback for bad input, formats doubles with two
 * decimals and a dot separator, and strips spaces.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import java.text.DecimalFormat
import java.text.NumberFormat

fun String.stringToInt(): Int = try {
    this.toInt()
} catch (exception: Exception) {
    0
}

/**
 * The same parse for callers that pass the string as an argument.
 */
@JvmName("stringToIntOf")
fun stringToInt(value: String): Int = value.stringToInt()

fun String.stringToLong(): Long = try {
    this.toLong()
} catch (exception: Exception) {
    0L
}

/**
 * This formatter is shared and mutable. Its default locale may produce a comma decimal, which the
 * format function below turns into a dot.
 */
var formatter: NumberFormat = DecimalFormat("#0.00")

fun Double.doubleToStringFormat(): String = try {
    val format = formatter.format(this)
    format.replace(",", ".")
} catch (exception: Exception) {
    "0.00"
}

fun String.stringToDouble(): Double = try {
    this.toDouble()
} catch (exception: Exception) {
    0.0
}

/**
 * Removes only the space character, not tabs or line breaks.
 */
fun String.removeAllWhiteSpaces(): String {
    return replace(" ", "")
}
