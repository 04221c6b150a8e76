package ru.evdenix.cashback.bonus.data.requests

/**
 * Not the response class of the same name in data.models; this one carries a token attribute.
 */
class RequestData(
    val attributes: Attribute,
    val type: String
)
