/*
 * One analytics record; attributes are non-null, while id and type may be missing.
 */
package ru.evdenix.cashback.bonus.data.models

class AnalyticData (
    val attributes: AnalyticAttributes,
    val id: String?,
    val type: String?
)
