/*
 * Unsubscribe request body carrying a non-null list of UnsubscribeData items under its data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class UnsubscribeRequest(
        val data: List<UnsubscribeData>
)
