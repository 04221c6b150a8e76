package ru.evdenix.cashback.bonus.data.requests

/**
 * There are no range checks on grade, and date's unit is not fixed here.
 */
class UserFeedbackAttrRequest(
        val userId: String,
        val message: String,
        val grade: Int,
        val date: Long
)
