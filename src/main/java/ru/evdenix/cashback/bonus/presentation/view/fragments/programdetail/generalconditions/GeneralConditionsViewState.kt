/*
 * Immutable state for the general conditions screen: the conditions of the program being shown.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.generalconditions

import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition

data class GeneralConditionsViewState(
    val programCondition: DomainProgramCondition
)
