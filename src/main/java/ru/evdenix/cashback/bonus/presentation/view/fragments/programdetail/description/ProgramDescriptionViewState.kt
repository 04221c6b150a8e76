/*
 * Holds the state for a program description screen: whether loading is in progress and the
 * program's conditions to show.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.description

import ru.evdenix.cashback.bonus.domain.models.DomainProgramCondition

data class ProgramDescriptionViewState(
    val isLoading: Boolean,
    val conditions: DomainProgramCondition
)
