/*
 * Immutable promocode screen state: the loading flag and the loaded promocode list.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.promocode

import ru.evdenix.cashback.bonus.domain.models.DomainPromocode

data class ProgramPromocodeViewState(
        val isLoading: Boolean,
        val listPromocode: List<DomainPromocode>
)
