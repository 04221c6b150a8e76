/*
 * Plain promocode fields, where dateTo is a nullable Long and position a nullable Int.
 */
package ru.evdenix.cashback.bonus.data.models

class PromocodeAttributes(
    val dateTo: Long?,
    val fullDescription: String?,
    val position: Int?,
    val promocode: String?,
    val shortDescription: String?,
    val title: String?
)
