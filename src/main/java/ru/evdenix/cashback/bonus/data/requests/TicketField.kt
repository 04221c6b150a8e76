package ru.evdenix.cashback.bonus.data.requests

/**
 * A filled-in ticket field for the request: field_id names the field, and value is either text or
 * a list of uploaded file names.
 */
class TicketField(
    val field_id: String,
    val value: Any
)
