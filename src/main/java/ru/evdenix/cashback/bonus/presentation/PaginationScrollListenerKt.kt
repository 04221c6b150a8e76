@file:JvmName("PaginationScrollListenerKt")

package ru.evdenix.cashback.bonus.presentation

/**
 * Visible to Java as PaginationScrollListenerKt.ITEM_COUNTS.
 */
const val ITEM_COUNTS = 10
