/*
 * Lists the one-off events CreateTicketViewModel posts and CreateTicketFragment.process turns into
 * single UI actions.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.createticket

import ru.evdenix.cashback.bonus.base.exception.ErrorEntry
import ru.evdenix.cashback.bonus.domain.models.TicketFieldPresModel

sealed class CreateTicketEvent {

    object OpenEmail : CreateTicketEvent()

    object RemoveAllDynamicViews: CreateTicketEvent()

    object ClearIfFieldsNotEmptyOrExit: CreateTicketEvent()

    class ShowError(
        val errorEntry: ErrorEntry
    ) : CreateTicketEvent() {
        /**
         * Wraps a plain message in an ErrorEntry; the view model passes an empty string when the
         * throwable has no message.
         */
        constructor(
            message: String
        ) : this(
            ErrorEntry(message)
        )
    }

    class AddFieldInput(
        val model: TicketFieldPresModel
    ) : CreateTicketEvent()

    class AddFieldDate(
        val model: TicketFieldPresModel
    ) : CreateTicketEvent()
    class AddFieldSelect(
        val model: TicketFieldPresModel
    ) : CreateTicketEvent()

    object ShowSuccessTicketCreating: CreateTicketEvent()
}
