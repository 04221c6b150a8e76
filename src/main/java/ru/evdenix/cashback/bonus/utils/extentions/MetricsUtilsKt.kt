package ru.evdenix.cashback.bonus.utils.extentions

import ru.evdenix.cashback.bonus.MainApp

/**
 * 160 dpi is the baseline, so 480 dpi gives scale 3. The value is read once, and later density
 * changes are not seen.
 */
private val scale by lazy { MainApp.context.resources.displayMetrics.densityDpi / 160f }
/**
 * Truncates toward zero: 8 at scale 3 gives 24px, and 1 at scale 1.5 gives 1px.
 */
fun Int.asDpToPx() = (this * scale).toInt()

/**
 * The same conversion for callers that pass the value as an argument.
 */
@JvmName("asDpToPxOf")
fun asDpToPx(value: Int) = value.asDpToPx()
