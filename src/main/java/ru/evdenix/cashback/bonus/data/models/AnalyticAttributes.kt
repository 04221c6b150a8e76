/*
 * Carries a nullable server domain string for one analytics record.
 */
package ru.evdenix.cashback.bonus.data.models

class AnalyticAttributes(
    val serverDomain: String?
)
