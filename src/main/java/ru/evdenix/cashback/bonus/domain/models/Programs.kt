/*
 * Holds a list of DomainProgram with prev and next strings.
 */
package ru.evdenix.cashback.bonus.domain.models

data class Programs(
    val list: List<DomainProgram> = emptyList(),
    val prev: String = "",
    val next: String = ""
)
