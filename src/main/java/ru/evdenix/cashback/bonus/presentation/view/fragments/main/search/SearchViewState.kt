/*
 * Immutable search screen state that SearchViewModel replaces with copies, where the flag marks
 * updates from favorite toggles.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.search

import ru.evdenix.cashback.bonus.domain.models.DomainProgram

data class SearchViewState(
        val inputText: String,
        val programs: List<DomainProgram>,
        val newFavoriteProgramPosition: Int ,
        val newFavoriteProgramPositionChanged: Boolean
)
