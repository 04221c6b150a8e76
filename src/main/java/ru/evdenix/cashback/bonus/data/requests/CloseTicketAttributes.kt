/*
 * Holds one nullable statusId string, with no default value given.
 */
package ru.evdenix.cashback.bonus.data.requests

class CloseTicketAttributes(
    val statusId: String?
)
