/*
 * Immutable snapshot of the cash-rate screen; the view model replaces it by copy, changing only
 * named fields.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate

import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate

data class ProgramCashRateViewState(
    val isLoading: Boolean,
    val rates: List<DomainProgramCashRate>,
    val rateListLink: String,
    val rateListLinkName: String,
    val isAliProgram: Boolean
)
