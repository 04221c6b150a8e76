package ru.evdenix.cashback.bonus.data.requests

/**
 * Both parts are required; type is the app_reviews tag.
 */
class UserFeedbackDataRequest(
    val attributes: UserFeedbackAttrRequest,
    val type: String
)
