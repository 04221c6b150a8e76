/*
 * Subscription request body wrapping a single non-null SubscribeData under its data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class SubscribeRequest(
        val data: SubscribeData
)
