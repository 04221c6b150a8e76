/*
 * Immutable screen snapshot: the codes shown and whether a request is loading.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.cashbackcode

import ru.evdenix.cashback.bonus.domain.models.DomainCacheBackCode

data class CashBackCodeViewState(
    val cacheBackCodes: List<DomainCacheBackCode>,
    val isLoading: Boolean,
)
