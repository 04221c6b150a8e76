/*
 * Holds, as read-only properties, the create-ticket screen's chosen theme, shop, loading flag,
 * view id, ticket fields and a theme-changed flag.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.createticket

import ru.evdenix.cashback.bonus.domain.models.TicketFieldPresModel

data class CreateTicketViewState(
    val themeId: Int,
    val themeName: String,
    val isLoading: Boolean,
    val shopId: String,
    val shopName: String,
    val viewId: Int,
    val fields: List<TicketFieldPresModel>,
    val isThemeIdChanged: Boolean
)
