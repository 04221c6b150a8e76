/*
 * Immutable snapshot of the program list screen: loading and refresh flags, programs and banners,
 * the next string, favorite-position scroll data, and mail-confirmation and category flags.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.program

import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainProgram

data class ProgramViewState(
    val isLoading: Boolean,
    val programs: List<DomainProgram>,
    val next: String,
    val newFavoriteProgramPosition: Int,
    val newFavoriteProgramPositionChanged: Boolean,
    val banners: List<DomainBanner>,
    val isRefreshing: Boolean,
    val isNeedConfirmMail: Boolean,
    val categoryIsChecked: Boolean,
)
