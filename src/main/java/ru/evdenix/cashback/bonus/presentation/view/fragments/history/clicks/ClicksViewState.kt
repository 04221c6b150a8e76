/*
 * Immutable screen state: the loaded clicks, next-page cursor and loading flag.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.clicks

import ru.evdenix.cashback.bonus.domain.models.DomainClick

data class ClicksViewState (val clicks:List<DomainClick>, val next:String, val isLoading:Boolean)
