/*
 * Wraps a CreateRequestData under a single required, non-null data field.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreateRequest(
    val data: CreateRequestData
)
