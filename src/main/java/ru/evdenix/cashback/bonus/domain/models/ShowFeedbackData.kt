/*
 * Decides whether a feedback prompt may be shown from stored FeedbackData.
 */
package ru.evdenix.cashback.bonus.domain.models

open class ShowFeedbackData(
    mIsFromPlayStore: Boolean,
    mFeedbackData: FeedbackData
) {
    private val mIsFromPlayStore: Boolean
    private val mFeedbackData: FeedbackData

    init {
        this.mIsFromPlayStore = mIsFromPlayStore
        this.mFeedbackData = mFeedbackData
    }

    /**
     * True only if the old-version flag is false, grade is 0 or below, and date plus 30 days is
     * before now; a date of 0 passes the wait check.
     */
    fun canShowFeedback(): Boolean {
        return !mFeedbackData.isFeedbackWasShownOldVersion &&
            mFeedbackData.grade < 4 &&
            mFeedbackData.grade <= 0 &&
            mFeedbackData.date + TIME_WAIT < System.currentTimeMillis()
    }

    companion object {
        // 30 days in milliseconds
        private const val TIME_WAIT = 2592000000L
    }
}
