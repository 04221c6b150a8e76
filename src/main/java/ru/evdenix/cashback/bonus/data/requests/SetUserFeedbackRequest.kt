/*
 * Data class wrapping user feedback, so it gets value-based equals, hashCode and copy.
 */
package ru.evdenix.cashback.bonus.data.requests

data class SetUserFeedbackRequest(
        val data: UserFeedbackDataRequest
)
