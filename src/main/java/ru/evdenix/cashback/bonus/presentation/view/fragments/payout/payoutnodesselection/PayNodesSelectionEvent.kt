/*
 * One-off navigation and error events for the pay node selection screen. ShowError takes either a
 * full ErrorEntry or a plain message, which it wraps into one.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payoutnodesselection

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.PayNodesPresentModel

sealed class PayNodesSelectionEvent {
    class ShowPayNodesSelectionScreen(val model: PayNodesPresentModel) : PayNodesSelectionEvent()
    class ShowPayTargetScreen(val nodeId: String) : PayNodesSelectionEvent()
    class ShowError(val errorEntry: ErrorEntry): PayNodesSelectionEvent() {
        constructor(message: String) : this(ErrorEntry(message))
    }
}
