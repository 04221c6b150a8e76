/*
 * Defines the one-shot commands the fragment receives from viewModel.viewEvents and dispatches in
 * process. The secondary ShowError constructor wraps a plain message in an ErrorEntry.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.cashbackcode

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class CashBackCodeEvent {
    class ShowError(val errorEntry: ErrorEntry) : CashBackCodeEvent() {
        constructor(message: String) : this(ErrorEntry(message = message))
    }
    class ShowCashBackInfo (val message: String) : CashBackCodeEvent()
    class ShowProgramDetailScreen(val programId: Int) : CashBackCodeEvent()
    object HideKeyboard : CashBackCodeEvent()
    object ShowSuccessAddingCacheBack : CashBackCodeEvent()
}
