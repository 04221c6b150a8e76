package ru.evdenix.cashback.bonus.service

/**
 * This holds a complete key=value pair, not just a parameter name.
 */
const val FILTER_NO_CASHBACK = "filter[noCashback]=0"
