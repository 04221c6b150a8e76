package ru.evdenix.cashback.bonus.data.requests

/**
 * Both parts are required; type is the action tag.
 */
class ApproveNewEmailData(
    val attributes: ApproveNewEmailAttributes,
    val type: String
)
