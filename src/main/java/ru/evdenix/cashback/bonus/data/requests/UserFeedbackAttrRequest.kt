package ru.evdenix.cashback.bonus.data.requests

/**
 * There are no range checks on grade, and feedback_time's unit is not fixed here.
 */
class UserFeedbackAttrRequest(
        val userId: String,
        val message: String,
        val grade: Int,
        val feedback_time: Long
)
