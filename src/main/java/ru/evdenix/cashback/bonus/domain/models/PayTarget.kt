package ru.evdenix.cashback.bonus.domain.models

import java.io.Serializable

/**
 * Every property has a default, so PayTarget() stands for a missing pay target.
 */
data class PayTarget(
    val payFields: List<PayTargetField> = emptyList(),
    val additional: Double = 0.0,
    val commission: String = "",
    val commissionNote: String = "",
    val iconPath: String? = null,
    val maxSum: Int = 0,
    val minSum: Int = 0,
    val minSumToMaxSum: String = "",
    val minimal: Double = 0.0,
    val note: String? = null,
    val percent: Double = 0.0
) : Serializable
