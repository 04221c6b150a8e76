/*
 * Maps zero and negative values to null and keeps positive ones.
 */
package ru.evdenix.cashback.bonus.utils.extentions

fun Int.positiveOrNull() = if (this > 0) this else null
