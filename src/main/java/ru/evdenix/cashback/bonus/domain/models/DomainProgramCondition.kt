/*
 * Holds a program's description, a rate file reference with its link label, and four condition
 * lists, all defaulting to empty.
 */
package ru.evdenix.cashback.bonus.domain.models

data class DomainProgramCondition(
    val description: String = "",
    val rateFile: String = "",
    val rateFileLinkName: String = "",
    val listGeneralCondition: List<DomainCondition> = listOf(),
    val listIndividualCondition: List<DomainCondition> = listOf(),
    val listMaxholdCondition: List<DomainCondition> = listOf(),
    val listMaxholdDoneCondition: List<DomainCondition> = listOf()
)
