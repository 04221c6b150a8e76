/*
 * Holds required requestType and subject strings, both non-null and without defaults.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreateRequestAttributes(
    val requestType: String,
    val subject: String
)
