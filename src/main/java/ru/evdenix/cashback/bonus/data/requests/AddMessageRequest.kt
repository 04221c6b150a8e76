/*
 * Top-level request body that nests one AddMessageData under data.
 */
package ru.evdenix.cashback.bonus.data.requests

class AddMessageRequest(
    val data: AddMessageData
)
