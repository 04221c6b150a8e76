/*
 * Horizontal margin, in pixels, on each side of every indicator dot.
 */
@file:JvmName("IndicatorsKt")

package ru.evdenix.cashback.bonus.presentation

const val LAYOUT_MARGIN = 8
