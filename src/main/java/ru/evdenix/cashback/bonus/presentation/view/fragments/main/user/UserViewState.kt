/*
 * Bundles the user screen's state: menu sections, a mail-confirmation flag and the account
 * balances.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.user

import ru.evdenix.cashback.bonus.domain.models.DomainAccountData

data class UserViewState(
	val sections: List<MoreItem>,
	val isNeedConfirmMail: Boolean,
	val accountBalance: List<DomainAccountData>
)
