/*
 * One-off events for the cash rate screen: either an error to show, or a request to open a web
 * view for a file link and path.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ProgramCashRateEvent {

    class ShowError(
        val errorEntry: ErrorEntry
    ) : ProgramCashRateEvent() {
        /**
         * Wraps a plain message in an ErrorEntry.
         */
        constructor(message: String) : this(ErrorEntry(message))
    }

    class ShowWebViewExcelPromoGoodsScreen(
        val fileLink: String = "",
        val path: String
    ) : ProgramCashRateEvent()
}
