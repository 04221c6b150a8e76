/*
 * Adds an optional ReviewInfo from Play Core review to the inherited feedback check, so one object
 * carries both.
 */
package ru.evdenix.cashback.bonus.domain.models

import com.google.android.play.core.review.ReviewInfo

class ShowFeedbackInAppReviewData(
    isFromPlayStore: Boolean,
    feedbackData: FeedbackData,
    mReviewInfo: ReviewInfo?
): ShowFeedbackData(isFromPlayStore, feedbackData) {
    private val mReviewInfo: ReviewInfo?

    init {
        this.mReviewInfo = mReviewInfo
    }

    /**
     * Can return null, so callers must check before starting a review.
     */
    fun getReviewInfo(): ReviewInfo? {
        return mReviewInfo
    }
}
