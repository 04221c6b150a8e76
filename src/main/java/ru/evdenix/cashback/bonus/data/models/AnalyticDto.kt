/*
 * Top-level analytics response holding a list of records that may be null.
 */
package ru.evdenix.cashback.bonus.data.models

class AnalyticDto(
    val data: List<AnalyticData>?
)
