package ru.evdenix.cashback.bonus.data.requests

/**
 * Both parts are required; type is the action tag.
 */
class SentSmsOnCurrentPhoneData(
    val attributes: SentSmsOnCurrentPhoneDataAttributes,
    val type: String
)
