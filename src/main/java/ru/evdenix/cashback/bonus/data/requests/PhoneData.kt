package ru.evdenix.cashback.bonus.data.requests

/**
 * The new phone and its approved token, tagged with the action type.
 */
class PhoneData(
    val attributes: PhoneAttributes,
    val type: String
)
