/*
 * One-shot events the promo code screen reacts to; the only shown event carries an error to
 * display.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.promocode

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry

sealed class ProgramPromocodeEvent {

    class ShowError(val errorEntry: ErrorEntry) : ProgramPromocodeEvent() {

        constructor(message: String) : this(ErrorEntry(message = message))
    }
}
