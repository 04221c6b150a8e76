/*
 * Payout validation envelope pairing nullable attributes with a nullable type string.
 */
package ru.evdenix.cashback.bonus.data.requests

class ValidatePayoutFieldsData(
        val attributes: ValidatePayoutFieldsDataAttributes?,
        val type:String?
)
