/*
 * Describes one cash rate of a program, with every value except id kept as text.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainProgramCashRate(
    val id: Int = 0,
    val name: String = "",
    val fix: String = "",

    val percent: String = "",

    val percentMin: String = "",

    val percentMax: String = ""
)
