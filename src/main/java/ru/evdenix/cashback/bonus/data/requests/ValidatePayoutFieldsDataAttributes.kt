/*
 * Holds payout fields as a non-null map of string pairs, plus a nullable target id.
 */
package ru.evdenix.cashback.bonus.data.requests

class ValidatePayoutFieldsDataAttributes(
        val payFields:Map<String, String>,
        val targetId:String?
)
