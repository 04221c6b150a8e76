/*
 * Carries a single redirect URL, empty by default.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainProgramGoto(
    val redirectUrl: String = ""
)
