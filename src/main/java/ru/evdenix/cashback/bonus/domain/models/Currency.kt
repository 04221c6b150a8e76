/*
 * Serializable currency record; every field has a default, so Currency() gives empty strings and
 * rate 0.0.
 */
package ru.evdenix.cashback.bonus.domain.models

import java.io.Serializable

data class Currency(
        val id: String = "",
        val type: String = "",
        val name: String = "",
        val sign: String = "",
        val rate: Double = 0.0
) : Serializable
