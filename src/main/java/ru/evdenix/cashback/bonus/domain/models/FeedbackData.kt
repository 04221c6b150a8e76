package ru.evdenix.cashback.bonus.domain.models

/**
 * The stored feedback: message, grade, date in milliseconds, and whether the dialog was shown.
 */
data class FeedbackData(
    val message: String,
    val grade: Int,
    val date: Long,
    val isFeedbackWasShownOldVersion: Boolean
)
