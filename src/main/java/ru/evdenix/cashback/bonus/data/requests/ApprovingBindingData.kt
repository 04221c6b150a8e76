package ru.evdenix.cashback.bonus.data.requests

/**
 * Both parts are required; type is the action tag.
 */
class ApprovingBindingData(
    val attributes: ApprovingBindingAttributes,
    val type: String
)
