/*
 * SMS confirmation data: nullable attributes, id and type, none of them defaulted.
 */
package ru.evdenix.cashback.bonus.data.requests

class ConfirmSmsData(
    val attributes: ConfirmSmsAttributes?,
    val id: String?,
    val type: String?
)
