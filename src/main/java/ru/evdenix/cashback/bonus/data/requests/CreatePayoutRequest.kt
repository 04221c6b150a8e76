/*
 * Wraps a nullable Data instance under the data field, with no default.
 */
package ru.evdenix.cashback.bonus.data.requests

class CreatePayoutRequest(
    val data: Data?
)
