/*
 * Serializable rate entry whose Double rate defaults to 0.0.
 */
package ru.evdenix.cashback.bonus.domain.models

import java.io.Serializable

data class Rate(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val sign: String = "",
    val rate: Double = 0.0
): Serializable
