/*
 * Describes a pay target: name, rate, sign, icon, pay fields, notes, percent, additional, minimal,
 * minSum and maxSum, all nullable.
 */
package ru.evdenix.cashback.bonus.data.models

class PayTargetDto(
    val name: String?,
    val rate: String?,
    val sign: String?,
    val iconPath: String?,
    val payFields: List<PayFieldDto>?,
    val note: String?,
    val percent: Double?,
    val additional: Double?,
    val minimal: Int?,
    val commissionNote: String?,
    val maxSum: Int?,
    val minSum: Int?

)
