/*
 * Immutable snapshot of the purchase screen: loading flag, shown purchases and next-page cursor.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.history.purchases

import ru.evdenix.cashback.bonus.domain.models.DomainPurchase

data class PurchaseViewState(
  val isLoading: Boolean,
  val list: List<DomainPurchase>,
  val next: String?
)
