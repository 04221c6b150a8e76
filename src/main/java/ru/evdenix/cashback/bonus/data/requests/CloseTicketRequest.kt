/*
 * Wraps nullable CloseTicketData under data; no default value is given.
 */
package ru.evdenix.cashback.bonus.data.requests

class CloseTicketRequest(
    val data: CloseTicketData?
)
