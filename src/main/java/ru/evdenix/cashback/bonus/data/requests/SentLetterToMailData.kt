package ru.evdenix.cashback.bonus.data.requests

/**
 * Nullable attributes, id and type; callers must set type, as none defaults.
 */
class SentLetterToMailData(
    val attributes: SentLetterToMailAttributes?,
    val id: String?,
    val type: String?
)
