/*
 * Holds one approve type string, with companion constants for the strings none and sms.
 */
package ru.evdenix.cashback.bonus.data.models

data class PayoutApproveTypeAttr(
    val approveType: String
) {

    companion object {
        const val TYPE_NONE = "none"
        const val TYPE_SMS = "sms"
    }
}
